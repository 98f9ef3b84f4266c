package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 注册请求bean
 *
 *
 */
public class RegisterPithyRequest extends Request {

	@Check(pattern = ".+", errorMessage = "\u8d26\u53f7\u4e3a\u7a7a")
	private String account;		//手机号码
	
	@Check(pattern = ".+", errorMessage = "\u5bc6\u7801\u4e3a\u7a7a")
	private String password;		//登录密码
	@Check(pattern = ".+", errorMessage = "\u652f\u4ed8\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a")
	private String tradePwd;		//支付密码
	/**
	 * Must be non-empty; its equality with tradePwd is not checked by this pattern.
	 */
	@Check(pattern = ".+", errorMessage = "\u652f\u4ed8\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a")
	private String reTradePwd;		//确认支付密码
	/**
	 * Exactly six digits; for example 123456 matches and 12345 or 1234567 do not.
	 */
	@Check(pattern = "\\d{6}", errorMessage = "\u9a8c\u8bc1\u7801\u683c\u5f0f\u975e\u6cd5")
	private String verifyCode;		//验证码(仅用于注册功能)
	@Check(pattern = ".+", errorMessage = "\u7528\u6237\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a")
	private String custName;		//用户昵称
	/**
	 * Only non-emptiness is checked, so any non-empty value passes the pattern.
	 */
	@Check(pattern = ".+", errorMessage = "\u8bf7\u52fe\u9009\u662f\u5426\u540c\u610f\u534f\u8bae")
	private String isAgree;			//是否同意协议
	/**
	 * The client type, client info and login time fields carry no Check pattern.
	 */
	private String clientType;		//客户端类型
	private String clientInfo;		//客户端相关信息
	private String loginTime;		//客户端登录时间

	public String getAccount() {
		return account;
	}

	public String getClientInfo() {
		return clientInfo;
	}

	public String getClientType() {
		return clientType;
	}

	public String getCustName() {
		return custName;
	}

	
	public String getIsAgree() {
		return isAgree;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getPassword() {
		return password;
	}

	public String getReTradePwd() {
		return reTradePwd;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setReTradePwd(String reTradePwd) {
		this.reTradePwd = reTradePwd;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

}
