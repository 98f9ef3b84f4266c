package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 获取验证码请求bean
 * 
 *
 */
public class GetVerifyCodeRequest extends Request {
	
	// 客户号
	private String custId;

	// 手机
	private String mobile;

	// 消息类型
	private String msgId;

	// 用途
	@Check(pattern = ".+", errorMessage = "\u7528\u9014")
	private String usage;

	/**
	 * Only usage carries a Check pattern; custId, mobile and msgId may be empty.
	 */
	@Override
	public String getCustId() {
		return custId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getUsage() {
		return usage;
	}

	@Override
	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}
}
