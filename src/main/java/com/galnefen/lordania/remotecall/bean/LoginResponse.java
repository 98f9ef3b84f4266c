package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 登录响应参数: the customer's id; the login token comes in the common newToken.
 *
 */
public class LoginResponse extends Response {

	private String custId;		//内部用户编号

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}
}
