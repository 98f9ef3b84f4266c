// Stand-in for the JPush Android client (cn.jpush.android.api): not the real library; written from its
// callers. There is no push service here: init registers nothing, so the registration id stays "" (what
// the real client answers before registration).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
