package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 获取客户账户信息请求bean
 * 
 */
public class GetAcctInfoRequest extends Request {

	// 客户编号
	@Check(pattern = ".+", errorMessage = "\u5ba2\u6237\u53f7\u4e0d\u80fd\u4e3a\u7a7a")
	private String custId;

	@Override
	public String getCustId() {
		return custId;
	}

	@Override
	public void setCustId(String custId) {
		this.custId = custId;
	}
}
