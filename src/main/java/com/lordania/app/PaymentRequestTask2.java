package com.lordania.app;

import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.payment.channel.PayChannel;
import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.PaymentRequest;
import com.galnefen.lordania.remotecall.bean.PaymentResponse;

/**
 * 收银台-H5支付下单: requests the payment of the order on the chosen channel (pendingValue, wx or
 * alipay). On success the gateway's answer (tn) is the H5 pay page: what 500 for WeChat, 600 for
 * Alipay; anything else is what 999 (预下单失败).
 */
class PaymentRequestTask2 implements Runnable {
	final PayResultFragment fragment;

	PaymentRequestTask2(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			PaymentRequest request = new PaymentRequest();
			request.setOrderId(fragment.orderId);
			request.setChannelType(fragment.pendingValue);
			request.setVerifyCode("");
			PaymentResponse response = (PaymentResponse) new HttpClientService(fragment.context).send(request);
			if (response != null && ResponseCode.SUCCESS.name().equalsIgnoreCase(response.getReturnCode())) {
				message.what = PayChannel.wx.getCode().equals(fragment.pendingValue) ? 500 : 600;
				message.obj = response.getTn();
			} else {
				Log.e("PayResultFragment", "payment refused: " + (response == null ? null : response.getReturnMessage()));
				message.what = 999;
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 999;
		}
		fragment.handler.sendMessage(message);
	}
}
