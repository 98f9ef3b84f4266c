package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

import java.math.BigDecimal;

/**
 * 银通充值请求参数
 *
 */
public class RechargeYintongRequest extends Request {

	@Check(pattern = ".+", errorMessage = "\u5ba2\u6237\u7f16\u53f7\u4e3a\u7a7a")
	private String custId;			//客户编号
	/**
	 * Allows up to 12 integer digits and at most 2 decimals; for example 123.45 matches and 1.234
	 * does not.
	 */
	@Check(pattern = "\\d{1,12}(\\.\\d{1,2})?", errorMessage = "\u5145\u503c\u91d1\u989d\u683c\u5f0f\u975e\u6cd5")
	private BigDecimal chargeAmt;	//充值金额
	/**
	 * chargeType carries no Check pattern and may be empty.
	 */
	private String chargeType;		//充值类型

	public BigDecimal getChargeAmt() {
		return chargeAmt;
	}

	public String getChargeType() {
		return chargeType;
	}

	@Override
	public String getCustId() {
		return custId;
	}

	public void setChargeAmt(BigDecimal chargeAmt) {
		this.chargeAmt = chargeAmt;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	@Override
	public void setCustId(String custId) {
		this.custId = custId;
	}

}
