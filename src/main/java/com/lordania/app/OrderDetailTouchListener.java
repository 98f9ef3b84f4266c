package com.lordania.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.galnefen.lordania.ResIds;

/**
 * 钱包支付: on release the wallet login (LoginFragment2) replaces the cashier page, with the
 * order; press only tints the row.
 */
class OrderDetailTouchListener implements View.OnTouchListener {
	final PayResultFragment fragment;

	OrderDetailTouchListener(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Bundle args = new Bundle();
			args.putString("mobile", fragment.mobile);
			args.putString("merchant", fragment.merchant);
			args.putString("prodName", fragment.prodName);
			args.putString("orderAmount", fragment.orderAmount);
			args.putString("orderId", fragment.orderId);
			LoginFragment2 loginFragment = new LoginFragment2();
			loginFragment.setArguments(args);
			FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
			transaction.replace(ResIds.containerId, loginFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		} else {
			view.setBackgroundColor(Color.parseColor("#f5f5f9"));
		}
		return true;
	}
}
