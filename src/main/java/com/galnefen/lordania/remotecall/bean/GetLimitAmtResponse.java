package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

import java.math.BigDecimal;

/**
 * 获取充值限额返回实体
 *
 */
public class GetLimitAmtResponse extends Response {

	private BigDecimal limitMinAmt;		//充值最小金额
	private BigDecimal limitMaxAmt;		//充值最大金额
	/**
	 * Both limits are BigDecimal and may be null if the response omits them.
	 */
	public BigDecimal getLimitMinAmt() {
		return limitMinAmt;
	}
	public void setLimitMinAmt(BigDecimal limitMinAmt) {
		this.limitMinAmt = limitMinAmt;
	}
	public BigDecimal getLimitMaxAmt() {
		return limitMaxAmt;
	}
	public void setLimitMaxAmt(BigDecimal limitMaxAmt) {
		this.limitMaxAmt = limitMaxAmt;
	}

}
