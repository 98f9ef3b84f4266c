package com.galnefen.lordania.app;

import android.os.Message;

import com.lordania.app.LoginTask;

/**
 * 钱包登录任务 (MobileFragment): logs in with the phone number and password through LoginTask.login,
 * and hands its Bundle to loginHandler.
 */
class CashierLoginTask implements Runnable {
	final MobileFragment fragment;

	CashierLoginTask(MobileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.setData(LoginTask.login(fragment.getActivity(), fragment.mobile, fragment.password));
		fragment.loginHandler.sendMessage(message);
	}
}
