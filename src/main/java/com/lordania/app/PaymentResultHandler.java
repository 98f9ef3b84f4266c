/*
 * Runs on the handler's thread after a login attempt. It reads result, noResponse and message from
 * the message bundle, then either opens PayActivity with the fragment's order details or shows the
 * message as a toast.
 */
package com.lordania.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galnefen.lordania.component.DialogUtils;

class PaymentResultHandler extends Handler {

	final LoginFragment2 fragment;
	
	PaymentResultHandler(LoginFragment2 loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed first, so every outcome, including the early returns,
		// hides it.
		fragment.loadingDialog.dismiss();
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// Missing keys read as false, so a bundle with neither flag set falls through to the final
		// toast.
		boolean result = data.getBoolean("result");
		boolean noResponse = data.getBoolean("noResponse");
		String message = data.getString("message");
		if (noResponse) {
			DialogUtils.showToast(fragment.getActivity(), message, null);
			return;
		}
		if (result) { // 如果登录成功则，转到支付页面
			Intent intent = new Intent();
			intent.putExtra("orderInfo", fragment.orderInfo);
			intent.putExtra("orderId", fragment.orderId);
			intent.putExtra("merchant", fragment.merchant);
			intent.putExtra("prodName", fragment.prodName);
			intent.putExtra("orderAmount", fragment.orderAmount);

			intent.setClass(fragment.getActivity(), PayActivity.class);
			fragment.startActivity(intent);
			// Finishing the hosting activity removes the login screen once payment starts.
			fragment.getActivity().finish();
			return;
		}
		DialogUtils.showToast(fragment.getActivity(), message, null);
	}
}
