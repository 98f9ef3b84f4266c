// Stand-in for MobSDK (com.mob): not the real library; written from its callers. There is no Mob
// service here, so init has nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appkey, String appSecret) {
    }
}
