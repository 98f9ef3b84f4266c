// Stand-in for the WeChat-like pay SDK (obfuscated com.c.a.a.*): not the real library; written from its callers.
// The factory of the API object. The stand-in's API pays nothing: billing answers unpaid.
package com.c.a.a.g;

import android.content.Context;

public class c {

    /** Creates the API object for the given app id (may be null). */
    public static a I(Context context, String appId) {
        return new a() {
            @Override
            public boolean aD(String id) {
                return false;
            }
        };
    }
}
