/*
 * Timer task for payment polling. Each run increments pollCount, which PayActivityResultHandler
 * checks on result 3, and then starts timeoutRunnable on a new thread.
 */
package com.lordania.app;

import java.util.TimerTask;

/**
 * 七分期支付-重试
 *
 */
class PayPollTimerTask extends TimerTask{
    final PayActivity payActivity;

    PayPollTimerTask(PayActivity payActivity) {
	super();
	this.payActivity = payActivity;
    }

    @Override
    public void run() {
	payActivity.pollCount++;	
	new Thread(payActivity.timeoutRunnable).start();
    }

}
