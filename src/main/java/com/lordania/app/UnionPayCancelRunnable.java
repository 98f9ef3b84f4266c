/*
 * Tells the server that the UnionPay payment was cancelled. It sends the customer id from
 * preferences, the tn and in-order id that PayingRunnable stored on the activity, a cancel result
 * and business type 2. The reply's return code is only logged; nothing is posted back to the UI.
 */
package com.lordania.app;

import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.bean.UnionPayResultRequest;
import com.galnefen.lordania.remotecall.bean.UnionPayResultResponse;
import com.galnefen.lordania.util.DeviceUtils;

class UnionPayCancelRunnable implements Runnable{
	final PayByBankCardActivity activity;
	UnionPayCancelRunnable(PayByBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		UnionPayResultRequest req = new UnionPayResultRequest();
		req.setCustId(DeviceUtils.getPref(activity.context, "DXCFG_LORDANIA_CUST_ID"));
		req.setTn(activity.cardHolder);
		req.setInOrderId(activity.cardNumber);
		req.setPayResult("cancel");
		req.setBusiType("2"); // 支付结果通知时值为2
		HttpClientService clientService = new HttpClientService(activity.context);
		UnionPayResultResponse resp = (UnionPayResultResponse) clientService.execute(req);
		String retCode = resp.getReturnCode();
		Log.i("PayByBankCardActivity", "" + retCode);
		
	}

	
}
