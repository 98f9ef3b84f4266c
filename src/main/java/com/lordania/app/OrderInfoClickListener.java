/*
 * Confirm handler for the already-registered dialog: it passes the fragment's order details and
 * the entered phone number to a new LoginFragment2, stacks that fragment over the register
 * fragment and dismisses the dialog.
 */
package com.lordania.app;

import android.os.Bundle;
import android.view.View;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.component.ConfirmDialog;

class OrderInfoClickListener implements View.OnClickListener {
	
	final CashierRegisterFragment fragment;
	
	private ConfirmDialog dialog = null;
	
	public OrderInfoClickListener(CashierRegisterFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("orderInfo", fragment.orderInfo);
		args.putString("orderId", fragment.orderId);
		args.putString("merchant", fragment.merchant);
    	args.putString("prodName", fragment.prodName);
		args.putString("orderAmount", fragment.orderAmount);
		args.putString("mobile", fragment.phoneNumber);
		
		LoginFragment2 loginFragment = new LoginFragment2();
		loginFragment.setArguments(args);

		android.support.v4.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		// add rather than replace keeps the register fragment underneath, and the back stack entry
		// lets Back return to it.
		transaction.add(ResIds.containerId, loginFragment);
		transaction.addToBackStack(null);
		transaction.commit();
		
		dialog.dismiss();
	}
}
