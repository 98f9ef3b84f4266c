/*
 * Background job that asks the server for the customer's account information and posts the outcome
 * as a Message to payActivity.keyboardListener. The what codes it uses match the cases in
 * PayActivityResultHandler. It builds the request from the device's customer id and waits for
 * HttpClientService.send to return, so it must run off the main thread.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.GetAcctInfoRequest;
import com.galnefen.lordania.remotecall.bean.GetAcctInfoResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 七分期支付-获取账户信息任务
 *
 */
class GetAcctInfoTask implements Runnable {
    final PayActivity payActivity;

    GetAcctInfoTask(PayActivity payActivity) {
	this.payActivity = payActivity;
    }

    @Override
    public void run() {
	GetAcctInfoRequest request = new GetAcctInfoRequest();
	request.setCustId(DeviceUtils.getCustId(payActivity.context));
	HttpClientService service = new HttpClientService(payActivity.context);
	GetAcctInfoResponse response = (GetAcctInfoResponse) service.send(request);
	Bundle bundle = new Bundle();
	// The server's return message is attached to the bundle for every outcome.
	bundle.putString("message", response.getReturnMessage());
	Message message = new Message();
	message.setData(bundle);
	// The return code is compared case-insensitively. SUCCESS gives 101 with the whole response in
	// obj, LOGIN_FAIL gives 999, and any other code gives 102.
	if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response
		.getReturnCode())) {
	    message.what = 101;
	    message.obj = response;
	    payActivity.keyboardListener.sendMessage(message);
	} else if(ResponseCode.LOGIN_FAIL.name().equalsIgnoreCase(response
		.getReturnCode())){
	    message.what = 999;
	    payActivity.keyboardListener.sendMessage(message);
	}else {
	    message.what = 102;
	    payActivity.keyboardListener.sendMessage(message);
	}
    }

}
