package com.galnefen.lordania.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galnefen.lordania.component.DialogUtils;
import com.lordania.app.PayActivity;

/**
 * 登录结果 (MobileFragment): on success the wallet pay screen opens with the order and the cashier
 * closes; otherwise the message is shown.
 */
class LoginResultHandler extends Handler {
	final MobileFragment fragment;

	LoginResultHandler(MobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.loadingDialog.dismiss();
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String message = data.getString("message");
		if (data.getBoolean("noResponse")) {
			DialogUtils.showToast(fragment.getActivity(), message, null);
			return;
		}
		if (data.getBoolean("result")) {
			Intent intent = new Intent();
			intent.putExtra("orderInfo", fragment.orderInfo);
			intent.putExtra("orderId", fragment.orderId);
			intent.putExtra("merchant", fragment.merchant);
			intent.putExtra("prodName", fragment.prodName);
			intent.putExtra("orderAmount", fragment.orderAmount);
			intent.setClass(fragment.getActivity(), PayActivity.class);
			fragment.startActivity(intent);
			fragment.getActivity().finish();
			return;
		}
		DialogUtils.showToast(fragment.getActivity(), message, null);
	}
}
