package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 订单信息查询请求参数
 *
 */
public class QueryOrderInfoRequest extends Request {

	@Check(pattern = ".+", errorMessage = "\u8ba2\u5355\u53f7\u4e3a\u7a7a")
	private String orderId;		//订单号

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
