/*
 * Background job that reports a cancelled UnionPay payment to the server. It sends the tn and
 * inOrderId kept by PaymentRequestTask in detailText and tipText, along with the customer id from
 * preferences. The reply's return code is only logged, and nothing is posted back to the activity.
 */
package com.lordania.app;

import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.bean.UnionPayResultRequest;
import com.galnefen.lordania.remotecall.bean.UnionPayResultResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 通知后台银联支付插件的支付结果（取消）
 *
 */
class UnionPayResultNotifyTask implements Runnable {
    final PayActivity payActivity;

    UnionPayResultNotifyTask(PayActivity payActivity) {
	this.payActivity = payActivity;
    }

    @Override
    public void run() {
	// 银联支付结果通知接口
	UnionPayResultRequest request = new UnionPayResultRequest();
	request.setCustId(DeviceUtils.getPref(payActivity.context,
		"DXCFG_LORDANIA_CUST_ID"));
	request.setTn(payActivity.detailText);
	request.setInOrderId(payActivity.tipText);
	// The payResult of cancel and the busiType of 2 are both fixed in this task.
	request.setPayResult("cancel");
	request.setBusiType("2");
	HttpClientService service = new HttpClientService(payActivity.context);
	UnionPayResultResponse response = (UnionPayResultResponse) service
		.send(request);
	Log.i("PayActivity", "通知后台银联插件返回结果：" + response.getReturnCode());
    }

}
