package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 银通充值响应参数
 * 
 *
 */
public class RechargeYintongResponse extends Response {

	
	private String		inOrderId;				//订单号
	private String		tn;                		//银通返回码

	/**
	 * Same shape as PaymentResponse.
	 */
	public String getInOrderId() {
		return inOrderId;
	}

	public String getTn() {
		return tn;
	}

	public void setInOrderId(String inOrderId) {
		this.inOrderId = inOrderId;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}
}
