/*
 * Background job that asks the server for the result of the top-up recorded in tipText. It posts
 * 301 with the result string, or 302 on a non-SUCCESS code, to payActivity.keyboardListener.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryRequest;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 七分期平台充值交易结果查询任务
 *
 */
class TradeResultQueryTask implements Runnable {
    final PayActivity payActivity;

    TradeResultQueryTask(PayActivity payActivity) {
	this.payActivity = payActivity;
    }

    // transId 使用支付请求返回的 inOrderId
    @Override
    public void run() {
	TradeResultQueryRequest request = new TradeResultQueryRequest();
	// custId is read from saved preferences, unlike GetAcctInfoTask, which uses
	// DeviceUtils.getCustId. busiType is fixed at 3.
	request.setCustId(DeviceUtils.getPref(payActivity.context,
		"DXCFG_LORDANIA_CUST_ID"));
	request.setBusiType("3");
	request.setTransId(payActivity.tipText);
	HttpClientService service = new HttpClientService(payActivity.context);
	TradeResultQueryResponse response = (TradeResultQueryResponse) service
		.send(request);
	Bundle bundle = new Bundle();
	bundle.putString("message", response.getReturnMessage());
	Message message = new Message();
	message.setData(bundle);
	if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response
		.getReturnCode())) {
	    // 查询成功，返回交易结果
	    message.what = 301;
	    // This string drives PayActivityResultHandler's 301 branches for the values 1, 2 and 3.
	    message.obj = response.getTransResult();
	    
	} else {
	    // 查询失败
	    message.what = 302;
	    
	}
	// A single send covers both outcomes, and the server message goes along in the bundle either
	// way.
	payActivity.keyboardListener.sendMessage(message);
    }

}
