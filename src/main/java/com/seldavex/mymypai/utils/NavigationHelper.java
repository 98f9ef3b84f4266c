/*
 * Screen routing shared by several screens: a push target (targetType "url" opens targetId in the
 * web view; any other type opens the auction of goods id targetId, as the home banner does), the
 * message centre, and the login check that sends a logged-out user to LoginActivity.
 */
package com.seldavex.mymypai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.frame.base.utils.ToastUtils;
import com.seldavex.mymypai.app.activity.CommonWebViewActivity;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.msg.MessageMainActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

public class NavigationHelper {

    public static void navigate(String targetType, String targetId, Context context) {
        Intent intent;
        if ("url".equals(targetType)) {
            intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("data_url", targetId);
        } else {
            intent = new Intent(context, BidDetailActivity.class);
            intent.putExtra("data_type", 1);
            intent.putExtra("data_id", targetId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the message centre, or the login screen when logged out.
     */
    public static void openMessageMain(Activity activity) {
        if (!redirectIfNotLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, MessageMainActivity.class));
        }
    }

    /**
     * When logged out, asks the user to log in, opens LoginActivity and returns true; otherwise
     * returns false and the caller goes on.
     */
    public static boolean redirectIfNotLoggedIn(Context context) {
        if (MySelfInfo.getInstance().isLogin()) {
            return false;
        }
        ToastUtils.show("请先登录");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
