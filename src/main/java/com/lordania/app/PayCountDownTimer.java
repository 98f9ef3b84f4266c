package com.lordania.app;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * 七分期支付-支付超时处理
 *
 */
class PayCountDownTimer extends CountDownTimer {
    final PayActivity payActivity;

    /**
     * Callback fired on regular interval.
     * 
     * @param millisUntilFinished
     *            The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    /**
     * 
     * @param payActivity
     * @param millisInFuture
     *            The number of millis in the future from the call to {@link #start()} until the
     *            countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public PayCountDownTimer(PayActivity payActivity, long millisInFuture, long countDownInterval) {
	super(millisInFuture, countDownInterval);
	this.payActivity = payActivity;
    }

    /**
     * Callback fired when the time is up.
     */
    @Override
    public void onFinish() {
	// On timeout both dialogs close; the activity finishes only if a payment dialog exists.
	if (payActivity.resultDialog != null) {
	    payActivity.resultDialog.cancel();
	}
	if (payActivity.paymentDialog != null) {
	    // Clears the entered password before the screen goes away.
	    payActivity.passwordInput.setText("");
	    payActivity.paymentDialog.cancel();
	    ((Activity) payActivity.context).finish();
	}
    }

}
