// Stand-in for umeng commonsdk's UMConfigure (com.umeng.commonsdk): not the real library; written from
// its callers. Hands the settings on to the served umeng analytics 6.1.4 (MobclickAgent).
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appkey, channel));
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.setDebugMode(enabled);
    }
}
