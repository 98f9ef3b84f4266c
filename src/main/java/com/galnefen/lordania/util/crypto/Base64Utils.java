package com.galnefen.lordania.util.crypto;

import android.util.Base64;

/**
 * Base64 helpers of the cashier SDK.
 */
public class Base64Utils {

	public static byte[] decodeBase64(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
