// Stand-in for the UnionPay TSM add-on's native library (libuptsmaddon): not the real library;
// written from TsmServiceManager's calls. Plain Java, no keys: eMG/dMG are a reversible Base64
// wrapping, not encryption, and no signature is checked.
package com.unionpay.tsmservice.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class IUPJniInterface {

	/** Whether the add-on can work in this context: it needs one. */
	public static boolean iJE(Context context) {
		return context != null;
	}

	/** Whether requests from this package go to the service in wrapped form: any named package. */
	public static boolean cSKV(String packageName) {
		return !TextUtils.isEmpty(packageName);
	}

	/** Wraps an outgoing value; dMG undoes it. */
	public static String eMG(String value) {
		return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** Unwraps a value wrapped by eMG. */
	public static String dMG(String value) {
		return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
