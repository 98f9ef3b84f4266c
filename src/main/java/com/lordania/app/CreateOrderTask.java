package com.lordania.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.CreateTradeOrderRequest;
import com.galnefen.lordania.remotecall.bean.CreateTradeOrderResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 下单任务: sends the host app's order string to the gateway (CREATE_TRADE_ORDER). A created
 * order goes to PayTask.startChashier, whose message (what 0xCA) the handler handed to PayTask
 * here turns into the cashier screen. When the gateway refuses or does not answer, the result
 * pref is written at once, which ends PayTask.pay.
 */
class CreateOrderTask implements Runnable {
	final PayTask payTask;

	CreateOrderTask(PayTask payTask) {
		this.payTask = payTask;
		payTask.mHandler = new CashierLaunchHandler(payTask);
	}

	@Override
	public void run() {
		try {
			CreateTradeOrderRequest request = new CreateTradeOrderRequest();
			request.setOrderInfo(payTask.orderInfo);
			CreateTradeOrderResponse response = (CreateTradeOrderResponse) new HttpClientService(payTask.act)
					.send(request);
			if (response == null) {
				Log.e("PayTask", "SERVER IS DOWN");
				DeviceUtils.putPref(payTask.act, "lordaNiaResult",
						"resultStatus={4000};memo={后台繁忙，稍后重试};result={}");
			} else if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response.getReturnCode())) {
				payTask.startChashier(response);
			} else {
				DeviceUtils.putPref(payTask.act, "lordaNiaResult",
						"resultStatus={4000};memo={" + response.getReturnMessage() + "};result={}");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DeviceUtils.putPref(payTask.act, "lordaNiaResult",
					"resultStatus={4000};memo={" + e.getMessage() + "};result={}");
		}
	}

	/** Opens the cashier for the created order (what 0xCA from PayTask.startChashier). */
	static class CashierLaunchHandler extends Handler {
		final PayTask payTask;

		CashierLaunchHandler(PayTask payTask) {
			super(Looper.getMainLooper());
			this.payTask = payTask;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0xCA) {
				CreateTradeOrderResponse order = (CreateTradeOrderResponse) msg.obj;
				Intent intent = new Intent(payTask.act, CashierActivity.class);
				intent.putExtra("orderInfo", payTask.orderInfo);
				intent.putExtra("orderId", order.getOrderId());
				intent.putExtra("merchant", order.getMerchant());
				intent.putExtra("prodName", order.getProdName());
				intent.putExtra("orderAmount", order.getOrderAmount() == null ? null : order.getOrderAmount().toString());
				payTask.act.startActivity(intent);
			}
		}
	}
}
