package com.galnefen.lordania.util;

import android.util.Log;

/**
 * Log helpers of the cashier SDK.
 */
public class LogUtils {

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
