/*
 * Debug log of the UnionPay views.
 */
package com.unionpay.mobile.android.utils;

import android.util.Log;

public final class LogUtils {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
