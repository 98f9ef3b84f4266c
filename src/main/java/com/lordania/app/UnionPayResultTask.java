package com.lordania.app;

import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.bean.UnionPayResultRequest;
import com.galnefen.lordania.remotecall.bean.UnionPayResultResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 通知后台银联插件充值取消
 */
class UnionPayResultTask implements Runnable {
	final Recharge2Qifenpay activity;

	UnionPayResultTask(Recharge2Qifenpay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UnionPayResultRequest request = new UnionPayResultRequest();
		request.setCustId(DeviceUtils.getPref(activity.context, "DXCFG_LORDANIA_CUST_ID"));
		request.setTn(activity.errorMessage);
		request.setInOrderId(activity.tradeNote);
		request.setPayResult("cancel");
		request.setBusiType("2"); // 支付结果通知时值为2
		UnionPayResultResponse response = (UnionPayResultResponse) new HttpClientService(activity.context)
				.send(request);
		Log.i("Recharge2Qifenpay", "" + (response == null ? null : response.getReturnCode()));
	}
}
