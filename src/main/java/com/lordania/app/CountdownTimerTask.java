package com.lordania.app;

import java.util.TimerTask;

/**
 * 支付结果轮询 (every 5 s): counts the tick and queries the order state.
 */
class CountdownTimerTask extends TimerTask {
	final PayResultFragment fragment;

	CountdownTimerTask(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.elapsedSeconds++;
		new Thread(fragment.dismissTask).start();
	}
}
