/*
 * Shared reply fields: a return code, a return message and a replacement token. Unlike Request, it
 * has no check() and no @Check fields, so none of them is validated here.
 */
package com.galnefen.lordania.remotecall.bean.base;

public abstract class Response {

	private String returnCode;
	private String returnMessage;
	private String newToken;		// 新的token

	public String getReturnCode() {
		return this.returnCode;
	}

	public String getReturnMessage() {
		return this.returnMessage;
	}

	public String getNewToken() {
		return newToken;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public void setNewToken(String newToken) {
		this.newToken = newToken;
	}

}
