package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 
 * 查询交易结果返回参数
 * 
 */

public class TradeResultQueryResponse extends Response {
	//交易结果
	private String transResult;

	/**
	 * @return the transResult
	 */
	public String getTransResult() {
		// Null unless the response sets it.
		return transResult;
	}

	/**
	 * @param transResult the transResult to set
	 */
	public void setTransResult(String transResult) {
		this.transResult = transResult;
	}
}
