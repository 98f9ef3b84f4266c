/*
 * Timer task that, each time it fires, counts one more retry on the activity and starts a new
 * thread running its queryRunnable.
 */
package com.lordania.app;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	final PayByBankCardActivity activity;
	
	RefreshTask(PayByBankCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.retryCount = activity.retryCount + 1;
		new Thread(activity.queryRunnable).start();
	}

}
