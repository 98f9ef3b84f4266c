package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 快捷支付验证手机号码请求bean
 * 
 */
public class CardpayCheckMobileRequest extends Request {

	// 验证码
	private String verifyCode;
	// 登录时间
	private String loginTime;
	// 用户手机号
	private String userMobile;
	// 手机MAC地址
	private String phoneMac;
	// 客户端英文类型
	private String clientType;
	// 客户端相关信息
	private String clientInfo;

	/**
	 * No field here carries a Check pattern, so none is required by that check.
	 */
	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getPhoneMac() {
		return phoneMac;
	}

	public void setPhoneMac(String phoneMac) {
		this.phoneMac = phoneMac;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

}
