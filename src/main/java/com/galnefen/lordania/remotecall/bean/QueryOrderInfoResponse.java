package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

import java.math.BigDecimal;

/**
 * 订单信息查询响应参数
 * 
 */
public class QueryOrderInfoResponse extends Response {

	private String orderId;		//订单号
	private String merchant;	//商户名称
	private String prodName;	//商品名称
	private BigDecimal orderAmount;	//订单金额
	private String orderState; //订单状态
	
	/**
	 * orderAmount is BigDecimal; the others are strings.
	 */
	public String getOrderId() {
		return orderId;
	}
	public String getMerchant() {
		return merchant;
	}
	public String getProdName() {
		return prodName;
	}
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}
	public String getOrderState() {
		return orderState;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}
	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
	
}
