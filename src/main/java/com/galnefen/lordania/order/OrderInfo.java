/*
 * Mutable holder for the five order strings that CashierActivity reads from its intent. Every
 * field starts null and keeps whatever its setter is given. fastjson serializes the object through
 * these getters into the cached order JSON.
 */
package com.galnefen.lordania.order;

public class OrderInfo {

	private String orderInfo = null;

	private String orderId = null;

	private String merchant = null;

	private String prodName = null;

	private String orderAmount = null;

	public String getMerchant() {
		return merchant;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public String getProdName() {
		return prodName;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

}
