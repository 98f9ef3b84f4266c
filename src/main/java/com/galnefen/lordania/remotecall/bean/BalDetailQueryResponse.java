package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

/**
 * 账户余额明细查询接口响应实体类
 * 
 *
 */
public class BalDetailQueryResponse extends Response {

	// 户名
	private String cName;

	// 账户号
	private String cNo;

	// 业务类型
	private String busiType;

	// 订单日期
	private String createTime;

	// 折扣金额
	private String discountAmt;

	// 订单金额
	private String orderAmt;

	// 订单号
	private String orderId;

	// 付款方式
	private String payType;

	// 商品数量
	private String pradNum;

	// 商品名称
	private String prodName;

	// 交易金额
	private String transAmt;

	// 交易描述
	private String transDesc;

	// 交易流水号
	private String TransId;

	// 交易结果
	private String transResult;

	// 交易时间
	private String transTime;

	/**
	 * Fields are kept as String, including amounts and times, so callers must parse them.
	 */
	public String getBusiType() {
		return busiType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDiscountAmt() {
		return discountAmt;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayType() {
		return payType;
	}

	public String getPradNum() {
		return pradNum;
	}

	public String getProdName() {
		return prodName;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public String getTransDesc() {
		return transDesc;
	}

	/**
	 * Backed by the capitalised field TransId; the setter below assigns that same field.
	 */
	public String getTransId() {
		return TransId;
	}

	public String getTransResult() {
		return transResult;
	}

	public String getTransTime() {
		return transTime;
	}

	/**
	 * Accessor names keep the lower-case letter after get, as in getcName and getcNo, matching the
	 * field names.
	 */
	public String getcName() {
		return cName;
	}

	public String getcNo() {
		return cNo;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPradNum(String pradNum) {
		this.pradNum = pradNum;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}

	public void setTransId(String transId) {
		TransId = transId;
	}

	public void setTransResult(String transResult) {
		this.transResult = transResult;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public void setcNo(String cNo) {
		this.cNo = cNo;
	}

}
