package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 安全退出请求bean
 * 
 */
public class LogoutRequest extends Request {

	// 客户号
	@Check(pattern = ".+", errorMessage = "\u5ba2\u6237\u7f16\u53f7\u4e3a\u7a7a")
	private String custId;

	// 登录令牌
	@Check(pattern = ".+", errorMessage = "\u767b\u9646\u4ee4\u724c\u4e3a\u7a7a")
	private String token;

	/**
	 * Both overrides tie the base request's custId and token to fields that must be non-empty.
	 */
	@Override
	public String getCustId() {
		return custId;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public void setCustId(String custId) {
		this.custId = custId;
	}

	@Override
	public void setToken(String token) {
		this.token = token;
	}

}
