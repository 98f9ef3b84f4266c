/*
 * Carries a customer name and an identity document type and number; the inherited check() throws
 * IllegalArgumentException with the field's message when any of the three, or the version in
 * Request, is null, empty or does not match ".+".
 */
package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.Check;
import com.galnefen.lordania.remotecall.bean.base.Request;

public class RegisterVerifyCertRequest extends Request {

	@Check(pattern = ".+", errorMessage = "名称不能为空")
	private String custName;
	@Check(pattern = ".+", errorMessage = "证件类型不能为空")
	private String certifyType;
	@Check(pattern = ".+", errorMessage = "证件号码不能为空")
	private String certifyNo;

	public String getCustName() {
		return this.custName;
	}

	public String getCertifyType() {
		return this.certifyType;
	}

	public String getCertifyNo() {
		return this.certifyNo;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setCertifyType(String certifyType) {
		this.certifyType = certifyType;
	}

	public void setCertifyNo(String certifyNo) {
		this.certifyNo = certifyNo;
	}

}
