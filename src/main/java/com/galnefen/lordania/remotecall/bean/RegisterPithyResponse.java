package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 注册响应参数: the new customer's id; the login token comes in the common newToken.
 *
 */
public class RegisterPithyResponse extends Response {

	private String custId;		//内部用户编号

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}
}
