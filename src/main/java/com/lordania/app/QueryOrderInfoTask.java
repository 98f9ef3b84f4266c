package com.lordania.app;

import android.os.Message;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.QueryOrderInfoRequest;
import com.galnefen.lordania.remotecall.bean.QueryOrderInfoResponse;

/**
 * 订单支付状态查询 (what 100 with the response; no answer counts as a failed query).
 */
class QueryOrderInfoTask implements Runnable {
	final PayResultFragment fragment;

	QueryOrderInfoTask(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		QueryOrderInfoRequest request = new QueryOrderInfoRequest();
		request.setOrderId(fragment.orderId);
		QueryOrderInfoResponse response = (QueryOrderInfoResponse) new HttpClientService(fragment.context)
				.send(request);
		if (response == null) {
			response = new QueryOrderInfoResponse();
			response.setReturnCode(ResponseCode.FAILURE.name());
		}
		Message message = new Message();
		message.what = 100;
		message.obj = response;
		fragment.handler.sendMessage(message);
	}
}
