package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 账户余额明细查询接口请求实体类
 * 
 *
 */
public class BalDetailQueryRequest extends Request {

	// 业务类型
	@Check(pattern = ".+", errorMessage = "\u4e1a\u52a1\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a")
	private String busiType;

	// 交易流水号
	@Check(pattern = ".+", errorMessage = "\u4ea4\u6613\u6d41\u6c34\u53f7\u4e0d\u80fd\u4e3a\u7a7a")
	private String onlyId;

	// 管理交易流水号
	@Check(pattern = ".+", errorMessage = "\u7ba1\u7406\u4ea4\u6613\u53f7\u4e0d\u80fd\u4e3a\u7a7a")
	private String transId;

	/**
	 * busiType, onlyId and transId each carry Check pattern ".+", so each must be non-empty.
	 */
	public String getBusiType() {
		return busiType;
	}

	public String getOnlyId() {
		return onlyId;
	}

	public String getTransId() {
		return transId;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public void setOnlyId(String onlyId) {
		this.onlyId = onlyId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

}
