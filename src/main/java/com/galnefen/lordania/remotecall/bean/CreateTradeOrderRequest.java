package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 支付创建订单请求参数: the order string the host app hands to PayTask.pay.
 *
 */
public class CreateTradeOrderRequest extends Request {

	@Check(pattern = ".+", errorMessage = "\u8ba2\u5355\u4fe1\u606f\u4e3a\u7a7a")
	private String orderInfo;	//订单信息

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}
}
