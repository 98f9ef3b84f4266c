/*
 * Asks the server for a transaction's result and passes it to the activity's resultCallback. The
 * trans id is the activity's cardNumber, which PayingRunnable sets to the in-order id after a
 * UnionPay payment. The customer id comes from preferences. A SUCCESS code yields what 301 with
 * the trans result as obj, anything else 302, and the return message is always placed in the
 * Bundle.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryRequest;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.lordania.util.DeviceUtils;

class TradeQueryRunnable implements Runnable {
	final PayByBankCardActivity activity;
	TradeQueryRunnable(PayByBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		TradeResultQueryRequest req = new TradeResultQueryRequest();
		req.setCustId(DeviceUtils.getPref(activity.context, "DXCFG_LORDANIA_CUST_ID"));
		req.setBusiType("3"); // 交易结果查询时值为3
		req.setTransId(activity.cardNumber);
		HttpClientService clientService = new HttpClientService(activity.context);
		TradeResultQueryResponse resp = (TradeResultQueryResponse) clientService.execute(req);
		Bundle data = new Bundle();
		data.putString("message", resp.getReturnMessage());
		Message uiMsg = new Message();
		uiMsg.setData(data);
		if(ResponseCode.SUCCESS.name().equalsIgnoreCase(resp.getReturnCode())){
			uiMsg.what = 301;
			uiMsg.obj = resp.getTransResult();
		} else {
			uiMsg.what = 302;
		}
		activity.resultCallback.sendMessage(uiMsg);
		
	}

}
