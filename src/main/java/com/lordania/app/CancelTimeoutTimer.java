/*
 * Countdown that only acts when it ends: once the time runs out it cancels the activity's dialog,
 * if one exists.
 */
package com.lordania.app;

import android.os.CountDownTimer;

class CancelTimeoutTimer extends CountDownTimer {
	final PayByBankCardActivity activity;
	
	public CancelTimeoutTimer(PayByBankCardActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		if(activity.dialog!=null){
			activity.dialog.cancel();
		}
	}

	/**
	 * Ticks are ignored.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		
	}
}
