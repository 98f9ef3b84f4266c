package com.lordania.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.galnefen.lordania.payment.channel.PayChannel;
import com.galnefen.lordania.ui.ProgressHelper;

/**
 * 支付宝支付: on release the payment is requested for this channel (PaymentRequestTask2); press only
 * tints the row.
 */
class AlipayTouchListener implements View.OnTouchListener {
	final PayResultFragment fragment;

	AlipayTouchListener(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.parseColor("#FFFFFF"));
			fragment.pendingValue = PayChannel.alipay.getCode();
			fragment.loadingDialog = new ProgressHelper(fragment.activity);
			fragment.loadingDialog.show("", false, null);
			new Thread(fragment.refreshTask).start();
		} else {
			view.setBackgroundColor(Color.parseColor("#f5f5f9"));
		}
		return true;
	}
}
