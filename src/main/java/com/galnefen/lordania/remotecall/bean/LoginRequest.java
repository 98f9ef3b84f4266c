package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 登录请求bean
 * 
 */
public class LoginRequest extends Request {

	// 登录账户
	@Check(pattern = ".+", errorMessage = "\u767b\u9646\u8d26\u6237\u4e3a\u7a7a")
	private String account;

	// AES密钥
	@Check(pattern = ".+", errorMessage = "aes\u79d8\u94a5\u4e3a\u7a7a")
	private String aesKey;

	// 客户端英文类型
	private String clientType;

	// 客户端相关信息
	private String clientInfo;

	// 手机号
	private String mobile;

	// 登录密码
	@Check(pattern = ".+", errorMessage = "\u767b\u9646\u5bc6\u7801\u4e3a\u7a7a")
	private String password;

	/**
	 * Overrides the base request's mac accessors with a field of its own and carries no Check
	 * pattern.
	 */
	private String mac;
	
	// 登录时间
	private String loginTime;
	
	/**
	 * account, aesKey and password must be non-empty under their Check patterns; the others are
	 * optional.
	 */
	public String getAccount() {
		return account;
	}

	public String getAesKey() {
		return aesKey;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public String getClientType() {
		return clientType;
	}

	public String getLoginTime() {
		return loginTime;
	}

	@Override
	public String getMac() {
		return mac;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAesKey(String aesKey) {
		this.aesKey = aesKey;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	@Override
	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
}
