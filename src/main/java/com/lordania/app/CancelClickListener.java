/*
 * Aborts the card payment: it closes the activity's dialog, stops its countdown timer and finishes
 * the host activity.
 */
package com.lordania.app;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PayByBankCardActivity activity;
	CancelClickListener(PayByBankCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view){
		//交易取消
		activity.dialog.cancel();
		activity.countDownTimer.cancel();
		// The stored context must be an Activity, or this cast throws ClassCastException.
		Activity fragmentActivity = (Activity)activity.context;
		
		fragmentActivity.finish();
	}
}
