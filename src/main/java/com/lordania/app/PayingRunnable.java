/*
 * Creates the payment for an order and reports the result to the activity's resultCallback. The
 * order id comes from the launching intent's orderId extra, or from the order JSON in preferences
 * when that extra is null or empty. The channel type is set to the UnionPay code only while the
 * agree checkbox is checked. A SUCCESS reply therefore gives what 201 with the tn as obj in that
 * case, and 202 otherwise. Any other return code gives 203, and the return message always rides in
 * the Bundle.
 */
package com.lordania.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.payment.channel.PayChannel;
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.PaymentRequest;
import com.galnefen.lordania.remotecall.bean.PaymentResponse;
import com.galnefen.lordania.util.DeviceUtils;
import com.alibaba.fastjson.JSONObject;

class PayingRunnable implements Runnable {
	final PayByBankCardActivity activity;
	PayingRunnable(PayByBankCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		PaymentRequest req = new PaymentRequest();

		Activity fragmentActivity = (Activity)activity.context;
		Intent intent = fragmentActivity.getIntent();
		activity.orderId = intent.getStringExtra("orderId");
		if (activity.orderId == null || "".equals(activity.orderId)){
			// no order id passed in, fall back to the stored order
			String orderString = DeviceUtils.getPref(activity.context, "DXCFG_LORDANIA_ORDER_JSON");
			OrderInfo orderInfo = JSONObject.parseObject(orderString, OrderInfo.class);
			activity.orderId = orderInfo.getOrderId();
		} 

		req.setOrderId(activity.orderId);
		// With the box unchecked the channel type stays unset, so the equals check below fails and
		// a success reports 202.
		if(activity.agreeCheckBox.isChecked()){
			req.setChannelType(PayChannel.unionpay.getCode());
		}
		HttpClientService clientService = new HttpClientService(activity.context);
		PaymentResponse resp = (PaymentResponse) clientService.execute(req);
		
		Bundle data = new Bundle();
		data.putString("message", resp.getReturnMessage());
		Message uiMsg = new Message();
		uiMsg.setData(data);
		if(ResponseCode.SUCCESS.name().equalsIgnoreCase(resp.getReturnCode())){
			if(PayChannel.unionpay.getCode().equals(req.getChannelType())){
				uiMsg.what = 201;
				uiMsg.obj = resp.getTn();
				// cardHolder keeps the tn and cardNumber keeps the in-order id. TradeQueryRunnable
				// and UnionPayCancelRunnable later send these, so they are only set after this
				// branch runs.
				activity.cardHolder = resp.getTn();
				activity.cardNumber = resp.getInOrderId();
				activity.resultCallback.sendMessage(uiMsg);
			} else {
				uiMsg.what = 202;
				activity.resultCallback.sendMessage(uiMsg);
			}
		} else {
			uiMsg.what = 203;
			activity.resultCallback.sendMessage(uiMsg);
		}

	}

}
