package com.lordania.app;

import android.os.Message;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryRequest;
import com.galnefen.lordania.remotecall.bean.TradeResultQueryResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 充值交易结果查询任务 (what 301 with transResult "1"/"2"/"3", 302 when the query failed).
 */
class TradeResultQueryTask2 implements Runnable {
	final Recharge2Qifenpay activity;

	TradeResultQueryTask2(Recharge2Qifenpay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TradeResultQueryRequest request = new TradeResultQueryRequest();
		request.setCustId(DeviceUtils.getPref(activity.context, "DXCFG_LORDANIA_CUST_ID"));
		request.setBusiType("3"); // 交易结果查询时值为3
		request.setTransId(activity.tradeNote);
		TradeResultQueryResponse response = (TradeResultQueryResponse) new HttpClientService(activity.context)
				.send(request);
		Message message = new Message();
		if (response != null && ResponseCode.SUCCESS.name().equalsIgnoreCase(response.getReturnCode())) {
			message.what = 301;
			message.obj = response.getTransResult();
		} else {
			message.what = 302;
		}
		activity.handler.sendMessage(message);
	}
}
