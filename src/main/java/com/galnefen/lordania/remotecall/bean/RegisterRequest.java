/*
 * Holds the fields of a registration call as a bean whose @Check fields are validated by the
 * check() it inherits from Request. That method visits this class and Request, rejects a null or
 * empty value, and otherwise needs the whole text to match the pattern. Fields without @Check,
 * such as the head image and device and login details, are never checked and may stay null.
 */
package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

public class RegisterRequest extends Request {

	/**
	 * String.matches must cover the whole text, and "." excludes line terminators, so a name
	 * containing a newline fails ".+" and gets the same message as an empty one.
	 */
	@Check(pattern = ".+", errorMessage = "名称不能为空")
	private String custName;
	@Check(pattern = ".+", errorMessage = "证件类型不能为空")
	private String certifyType;
	@Check(pattern = ".+", errorMessage = "证件号码不能为空")
	private String certifyNo;
	@Check(pattern = ".+", errorMessage = "账号为空")
	private String account;
	@Check(pattern = ".+", errorMessage = "密码为空")
	private String password;
	private String headImgId;
	/**
	 * check only tests rePassword for presence; nothing here compares it with password, and both
	 * share one message, so the error does not say which of the two was empty.
	 */
	@Check(pattern = ".+", errorMessage = "密码为空")
	private String rePassword;
	@Check(pattern = ".+", errorMessage = "支付密码不能为空")
	private String tradePwd;
	@Check(pattern = ".+", errorMessage = "支付密码不能为空")
	private String reTradePwd;
	@Check(pattern = ".+", errorMessage = "问题内容不能为空")
	private String questContent;
	/**
	 * questNo is a primitive, so check reads its boxed text, for example "0" when it was never
	 * set; that always satisfies ".+", so this check never fails.
	 */
	@Check(pattern = ".+", errorMessage = "问题编号不能为空")
	private short questNo;
	@Check(pattern = ".+", errorMessage = "问题答案不能为空")
	private String questAnswer;
	/**
	 * The pattern must match the whole string, so only exactly six digits pass: "123456" does,
	 * while "12345" and "1234567" fail; null or empty fail earlier with the same message.
	 */
	@Check(pattern = "\\d{6}", errorMessage = "验证码格式非法")
	private String verifyCode;
	/**
	 * Any non-empty text passes ".+", so check does not tell agreeing from declining; "0" is
	 * accepted as readily as "1".
	 */
	@Check(pattern = ".+", errorMessage = "请勾选是否同意协议")
	private String isAgree; // 是否同意协议
	private String clientType; // 手机类型
	private String clientInfo; // 手机型号
	private String loginTime; // 登陆时间
	public String getCustName() {
		return this.custName;
	}

	public String getCertifyType() {
		return this.certifyType;
	}

	public String getCertifyNo() {
		return this.certifyNo;
	}

	public String getAccount() {
		return this.account;
	}

	public String getPassword() {
		return this.password;
	}

	public String getHeadImgId() {
		return this.headImgId;
	}

	public String getRePassword() {
		return this.rePassword;
	}
	
	public String getTradePwd() {
		return this.tradePwd;
	}

	public String getReTradePwd() {
		return this.reTradePwd;
	}

	public String getQuestContent() {
		return this.questContent;
	}

	public short getQuestNo() {
		return this.questNo;
	}

	public String getQuestAnswer() {
		return this.questAnswer;
	}

	public String getVerifyCode() {
		return this.verifyCode;
	}

	public String getIsAgree() {
		return this.isAgree;
	}

	public String getClientType() {
		return this.clientType;
	}

	public String getClientInfo() {
		return this.clientInfo;
	}

	public String getLoginTime() {
		return this.loginTime;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setCertifyType(String certifyType) {
		this.certifyType = certifyType;
	}

	public void setCertifyNo(String certifyNo) {
		this.certifyNo = certifyNo;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public void setHeadImgId(String headImgId) {
		this.headImgId = headImgId;
	}

	public void setRePassword(String rePassword) {
		this.rePassword = rePassword;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}
	
	public void setReTradePwd(String reTradePwd) {
		this.reTradePwd = reTradePwd;
	}

	public void setQuestContent(String questContent) {
		this.questContent = questContent;
	}

	public void setQuestNo(short questNo) {
		this.questNo = questNo;
	}

	public void setQuestAnswer(String questAnswer) {
		this.questAnswer = questAnswer;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

}
