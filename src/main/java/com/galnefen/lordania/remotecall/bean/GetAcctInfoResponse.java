package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

import java.math.BigDecimal;

/**
 * 账户信息查询响应参数
 *
 */
public class GetAcctInfoResponse extends Response {

	private BigDecimal totalAmt;	//账户总金额
	private BigDecimal cashAmt;		//可用金额
	private String custName;		//用户昵称

	public BigDecimal getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}

	public BigDecimal getCashAmt() {
		return cashAmt;
	}

	public void setCashAmt(BigDecimal cashAmt) {
		this.cashAmt = cashAmt;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}
}
