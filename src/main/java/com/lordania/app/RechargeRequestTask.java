package com.lordania.app;

import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.RechargeYintongRequest;
import com.galnefen.lordania.remotecall.bean.RechargeYintongResponse;
import com.galnefen.lordania.util.DeviceUtils;

import java.math.BigDecimal;

/**
 * 充值请求任务: asks the gateway for a UnionPay tn for the entered amount (what 201 with the tn,
 * 202 with the gateway's message on failure).
 */
class RechargeRequestTask implements Runnable {
	final Recharge2Qifenpay activity;

	RechargeRequestTask(Recharge2Qifenpay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RechargeYintongRequest request = new RechargeYintongRequest();
			request.setCustId(DeviceUtils.getPref(activity.context, "DXCFG_LORDANIA_CUST_ID"));
			request.setChargeAmt(new BigDecimal(activity.amountInput.getText().toString()));
			HttpClientService service = new HttpClientService(activity.context);
			RechargeYintongResponse response = (RechargeYintongResponse) service.send(request);
			Message message = new Message();
			if (response == null) {
				Log.e("Recharge2Qifenpay", "SERVER IS DOWN");
				message.what = 202;
				message.obj = "后台繁忙，稍后重试";
			} else if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response.getReturnCode())) {
				message.what = 201;
				message.obj = response.getTn();
				// tn and inOrderId are kept for the result query and the cancel notification.
				activity.errorMessage = response.getTn();
				activity.tradeNote = response.getInOrderId();
			} else {
				message.what = 202;
				message.obj = response.getReturnMessage();
			}
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 202;
			message.obj = e.getMessage();
			activity.handler.sendMessage(message);
		}
	}
}
