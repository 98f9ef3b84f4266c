package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

/**
 * 插件通知请求参数
 * 
 */
public class UnionPayResultRequest extends Request {
	/**
	 * 交易类型
	 */
	@Check(pattern = ".+", errorMessage = "交易类型不能为空")
	private String busiType;
	/**
	 * 内部订单号
	 */
	@Check(pattern = ".+", errorMessage = "内部订单号不能为空")
	private String inOrderId;
	/**
	 * 插件返回码
	 */
	@Check(pattern = ".+", errorMessage = "插件返回码不能为空")
	private String payResult;
	/**
	 * 银联流水号
	 */
	@Check(pattern = ".+", errorMessage = "银联流水号不能为空")
	private String tn;

	/**
	 * @return the busiType
	 */
	public String getBusiType() {
		// Null until set. check() rejects null or empty values.
		return busiType;
	}

	/**
	 * @return the inOrderId
	 */
	public String getInOrderId() {
		// Null until set. check() rejects null or empty values.
		return inOrderId;
	}

	/**
	 * @return the payResult
	 */
	public String getPayResult() {
		// Any non-empty text is accepted. This class does not restrict the set of return codes.
		return payResult;
	}

	/**
	 * @return the tn
	 */
	public String getTn() {
		// Null until set. check() rejects null or empty values.
		return tn;
	}

	/**
	 * @param busiType
	 *            the busiType to set
	 */
	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	/**
	 * @param inOrderId
	 *            the inOrderId to set
	 */
	public void setInOrderId(String inOrderId) {
		this.inOrderId = inOrderId;
	}

	/**
	 * @param payResult
	 *            the payResult to set
	 */
	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	/**
	 * @param tn
	 *            the tn to set
	 */
	public void setTn(String tn) {
		this.tn = tn;
	}
}
