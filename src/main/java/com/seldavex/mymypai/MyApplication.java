/*
 * Process-wide setup. On create it starts push, installs one shared OkHttp client with 10-second
 * connect and read timeouts, and configures analytics; multidex is installed earlier in
 * attachBaseContext. A static flag records whether the app is in the background and changes only
 * through enterBackground and exitBackground.
 */
package com.seldavex.mymypai;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.frame.base.BaseApplication;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends BaseApplication {

    /**
     * Static, so it is shared across the process and starts as false.
     */
    private static boolean sInBackground;

    @Override
    public void onCreate() {
        super.onCreate();

        // JPush初始化
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // OKhttp初始化
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);

        // 友盟初始化
        UMConfigure.init(this, null, PackerNg.getMarket(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        // Analytics is told not to collect uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setLogEnabled(false);

        // An empty VM policy replaces any earlier one, so no VM-level checks are active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here so extra dex files load before onCreate or other app code needs their classes.
        MultiDex.install(this);
    }

    public static boolean isInBackground() {
        return sInBackground;
    }

    public static void enterBackground() {
        sInBackground = true;
    }

    public static void exitBackground() {
        sInBackground = false;
    }
}
