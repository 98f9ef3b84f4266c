package com.galnefen.lordania.util;

/**
 * String helpers of the cashier SDK.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
