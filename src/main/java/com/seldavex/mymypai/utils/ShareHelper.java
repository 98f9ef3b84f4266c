/*
 * Sharing through ShareSDK: share(...) sends the invite (title, text, logo image, download page)
 * to WeChat as a web page; openWeibo() opens the user's Sina Weibo account through its platform.
 * Outcomes are only logged.
 */
package com.seldavex.mymypai.utils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareHelper {

    /**
     * ShareSDK's platform name for Sina Weibo.
     */
    private static final String SINA_WEIBO = "SinaWeibo";

    private static ShareHelper instance;

    private final PlatformActionListener logListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            LogUtils.e("ShareHelper", platform.getName() + " action " + action + " done");
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            LogUtils.e("ShareHelper", platform.getName() + " action " + action + " failed: " + t);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            LogUtils.e("ShareHelper", platform.getName() + " action " + action + " cancelled");
        }
    };

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void share(String title, String content, String logoUrl, String downloadUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(content);
        params.setImageUrl(logoUrl);
        params.setUrl(downloadUrl);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(logListener);
        platform.share(params);
    }

    public void openWeibo() {
        Platform platform = ShareSDK.getPlatform(SINA_WEIBO);
        platform.setPlatformActionListener(logListener);
        platform.showUser(null);
    }
}
