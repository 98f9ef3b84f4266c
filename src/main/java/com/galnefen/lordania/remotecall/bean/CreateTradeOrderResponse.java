package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

import java.math.BigDecimal;

/**
 * 支付创建订单业务订单接口参数
 * 
 *
 */
public class CreateTradeOrderResponse extends Response {

	/**
	 * 订单号
	 */
	private String orderId;
	/**
	 * 商户名称
	 */
	private String merchant;
	/**
	 * 商品名称
	 */
	private String prodName;
	/**
	 * 订单金额
	 */
	private BigDecimal orderAmount;

	public String getMerchant() {
		return merchant;
	}

	/**
	 * The amount is a BigDecimal, unlike the String amounts in the balance detail response.
	 */
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProdName() {
		return prodName;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

}
