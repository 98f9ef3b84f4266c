package com.galnefen.lordania.util;

/**
 * Input checks of the cashier SDK's forms.
 */
public class Validator {

	/** 手机号码: 11 digits starting with 1[3-9]. */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** 登录密码: 6-20 letters or digits. */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[0-9A-Za-z]{6,20}");
	}

	/** 验证码: six digits, as the request beans check it. */
	public static boolean isVerifyCode(String verifyCode) {
		return verifyCode != null && verifyCode.matches("\\d{6}");
	}

	/** 中文昵称: Chinese characters only. */
	public static boolean isChineseName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5]+");
	}
}
