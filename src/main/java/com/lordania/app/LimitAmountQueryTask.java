/*
 * Fetches the payment limits from the server and reports them to the pay activity's
 * keyboardListener handler as one message. A message with what 99 carries limitMinAmt and
 * limitMaxAmt as strings, and what 100 marks failure.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.GetLimitAmtRequest;
import com.galnefen.lordania.remotecall.bean.GetLimitAmtResponse;

class LimitAmountQueryTask implements Runnable {
	
	final PayActivity activity;
	
	LimitAmountQueryTask(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//获取额度
		Message queryLmmitMsg = new Message();
		Bundle bundle = new Bundle();
		GetLimitAmtRequest getLimitAmtRequest = new GetLimitAmtRequest();
		HttpClientService httpClientService = new HttpClientService(activity.context);
		GetLimitAmtResponse getLimitAmtResponse = (GetLimitAmtResponse) httpClientService.send(getLimitAmtRequest);
		// A null response means no answer arrived, so only this path adds the notResponse text; a
		// non-success return code sends 100 with an empty bundle.
		if(getLimitAmtResponse == null) {
			queryLmmitMsg.what = 100;
			bundle.putString("notResponse", "后台繁忙，请稍后重试");
			Log.e("PayActivity", "SERVER IS DOWN");
		} else if(ResponseCode.SUCCESS.name().equalsIgnoreCase(getLimitAmtResponse.getReturnCode())) {
			queryLmmitMsg.what = 99;
			bundle.putString("limitMinAmt", getLimitAmtResponse.getLimitMinAmt().toString());
			bundle.putString("limitMaxAmt", getLimitAmtResponse.getLimitMaxAmt().toString());
			getLimitAmtResponse.getLimitMaxAmt();
		} else {
			queryLmmitMsg.what = 100;
		}
		queryLmmitMsg.setData(bundle);
		activity.keyboardListener.sendMessage(queryLmmitMsg);
	}
}
