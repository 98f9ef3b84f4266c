package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 支付下单请求参数
 *
 */
public class PaymentRequest extends Request {

	private String channelType;		//支付渠道
	private String orderId;			//支付订单号
	private String verifyCode;		//验证码
	private String tradePwd;		//支付密码

	/**
	 * No field here carries a Check pattern, so an empty order id or password is not rejected by
	 * it.
	 */
	public String getChannelType() {
		return channelType;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTradePwd() {
		return tradePwd;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setTradePwd(String tradePwd) {
		this.tradePwd = tradePwd;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

}
