package com.lordania.app;

import java.util.TimerTask;

/**
 * 充值结果轮询: counts the tick and queries the recharge result.
 */
class PollTimerTask extends TimerTask {
	final Recharge2Qifenpay activity;

	PollTimerTask(Recharge2Qifenpay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.queryCount++;
		new Thread(activity.refreshTask).start();
	}
}
