/*
 * Debug log lines under one tag (or a given tag), written at error level so they show in any
 * log filter.
 */
package com.seldavex.mymypai.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "mymypai";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
