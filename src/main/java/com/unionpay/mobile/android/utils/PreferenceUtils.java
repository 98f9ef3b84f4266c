/*
 * Values the UnionPay views keep in the app's shared preferences file "uppay".
 */
package com.unionpay.mobile.android.utils;

import android.content.Context;

public final class PreferenceUtils {
	/** The user name saved under "user_name", or "" when none was saved. */
	public static String getSavedUserName(Context context) {
		return context.getSharedPreferences("uppay", Context.MODE_PRIVATE).getString("user_name", "");
	}
}
