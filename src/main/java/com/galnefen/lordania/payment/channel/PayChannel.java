/*
 * Lists payment channels, each pairing a lowercase code string with a display label; only the code
 * has a getter.
 */
package com.galnefen.lordania.payment.channel;

/**
 * 支付渠道
 */
public enum PayChannel {

	wx("wx", "微信"), alipay("alipay", "支付宝"), lordania("lordania", "七分钱"), unionpay("unionpay", "银联"), cardquikpay(
			"cardquikpay", "银行卡快捷支付");

	private String code;
	private String label;

	private PayChannel(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return this.code;
	}
}
