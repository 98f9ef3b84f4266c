package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 查询交易结果请求参数
 * 
 */
public class TradeResultQueryRequest extends Request {
	/**
	 * 业务类型
	 */
	@Check(pattern = ".+", errorMessage = "业务类型不能为空")
	private String busiType;
	/**
	 * 交易号
	 */
	@Check(pattern = ".+", errorMessage = "管理交易号不能为空")
	private String transId;

	/**
	 * @return the busiType
	 */
	public String getBusiType() {
		// Null until set. check() rejects null or empty values.
		return busiType;
	}

	/**
	 * @return the transId
	 */
	public String getTransId() {
		// Null until set. check() rejects null or empty values.
		return transId;
	}

	/**
	 * @param busiType
	 *            the busiType to set
	 */
	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	/**
	 * @param transId
	 *            the transId to set
	 */
	public void setTransId(String transId) {
		this.transId = transId;
	}
}
