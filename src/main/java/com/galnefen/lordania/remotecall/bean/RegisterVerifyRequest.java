/*
 * Carries account, password and its repeat, verification code and consent flag, each marked
 * @Check, so the inherited check() throws IllegalArgumentException with that field's message when
 * a value is null, empty or fails its pattern.
 */
package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

public class RegisterVerifyRequest extends Request {

	@Check(pattern = ".+", errorMessage = "账号为空")
	private String account;
	@Check(pattern = ".+", errorMessage = "密码为空")
	private String password;
	@Check(pattern = ".+", errorMessage = "密码为空")
	private String rePassword;
	/**
	 * All six characters must be digits and nothing more: "012345" passes, "12a456" and "1234567"
	 * fail.
	 */
	@Check(pattern = "\\d{6}", errorMessage = "验证码格式非法")
	private String verifyCode;
	@Check(pattern = ".+", errorMessage = "请勾选是否同意协议")
	private String isAgree;

	public String getAccount() {
		return this.account;
	}

	public String getPassword() {
		return this.password;
	}

	public String getRePassword() {
		return this.rePassword;
	}

	public String getVerifyCode() {
		return this.verifyCode;
	}

	public String getIsAgree() {
		return this.isAgree;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRePassword(String rePassword) {
		this.rePassword = rePassword;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

}
