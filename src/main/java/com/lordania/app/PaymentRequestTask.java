/*
 * Background job that places the payment for the current order and posts the outcome to
 * payActivity.keyboardListener. It resolves the order id, fills a PaymentRequest with the typed
 * trade password and the channel picked by checkbox, sends it, and maps the reply. UnionPay
 * success gives 201 with the tn, any other success gives 202, and a failure code gives 203. On
 * UnionPay success it also keeps the tn and inOrderId for the later notify and query tasks.
 */
package com.lordania.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.payment.channel.PayChannel;
import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.PaymentRequest;
import com.galnefen.lordania.remotecall.bean.PaymentResponse;
import com.galnefen.lordania.util.DeviceUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

/**
 * 七分期支付-支付请求任务
 *
 */
class PaymentRequestTask implements Runnable {
    final PayActivity payActivity;

    PaymentRequestTask(PayActivity payActivity) {
	this.payActivity = payActivity;
    }

    @Override
    public void run() {
	PaymentRequest request = new PaymentRequest();
	// The intent's orderId is used first. If it is null or empty, the id comes from the order JSON
	// saved in preferences, which must then be present and parse to an OrderInfo.
	payActivity.orderId = ((Activity) payActivity.context).getIntent().getStringExtra("orderId");
	if(payActivity.orderId == null || "".equals(payActivity.orderId)){
	    String temp = DeviceUtils.getPref(payActivity.context, "DXCFG_LORDANIA_ORDER_JSON");
	    OrderInfo orderInfo = JSONObject.parseObject(temp,OrderInfo.class);
	    payActivity.orderId = orderInfo.getOrderId();
	}
	request.setOrderId(payActivity.orderId);
	String random = Long.toString(new Date().getTime());
	request.setTradePwd(payActivity.passwordInput.getText().toString());
	request.setVerifyCode("");
	// Both checks run in order, so with both boxes ticked the balance channel replaces UnionPay.
	// With neither ticked, this code sets no channel.
	if(payActivity.cardCheckBox.isChecked()){
	  request.setChannelType(PayChannel.unionpay.getCode());
	}
	if(payActivity.balanceCheckBox.isChecked()){
	  request.setChannelType(PayChannel.lordania.getCode());
	}
	//下单
	HttpClientService service = new HttpClientService(payActivity.context);
	PaymentResponse response = (PaymentResponse) service.send(request);
	Bundle bundle = new Bundle();
	bundle.putString("message", response.getReturnMessage());
	Message message = new Message();
	message.setData(bundle);
	if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response
		.getReturnCode())) {
	    // The branch reads the request's own channelType. A success on the balance channel, or
	    // with no channel set, therefore goes to 202.
	    if(PayChannel.unionpay.getCode().equals(request.getChannelType())){
    	    	message.what = 201;
    	    	message.obj = response.getTn();
        	payActivity.detailText = response.getTn();
        	// 用于交易查询和后台通知
        	payActivity.tipText = response.getInOrderId();
    	    	payActivity.keyboardListener.sendMessage(message);
	     }else{
		message.what = 202;
		payActivity.keyboardListener.sendMessage(message);
	    }
	} else {
	    message.what = 203;
	    payActivity.keyboardListener.sendMessage(message);
	}		
    }

}
