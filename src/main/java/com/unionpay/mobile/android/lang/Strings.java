/*
 * Texts of the account panel. current is the table in use. hintLabel and registerLabel are
 * optional overrides: while they are null or empty, AccountPanel shows defaultHintLabel and
 * defaultRegisterLabel.
 */
package com.unionpay.mobile.android.lang;

public final class Strings {
	public static Strings current = new Strings();

	public String userNameHint = "User name";
	public String passwordHint = "Password";
	public String formTitle = "Pay by card";
	public String formName = "form";
	public String loginTitle = "Log in";
	public String loginName = "login";
	public String hintLabel;
	public String defaultHintLabel = "Help";
	public String registerLabel;
	public String defaultRegisterLabel = "Register";
	public String buttonLabel = "OK";
	public String footerTitle = "More options";
}
