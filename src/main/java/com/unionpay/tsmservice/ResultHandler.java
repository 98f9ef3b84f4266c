/*
 * Runs on the main looper (TsmServiceManager.handler). A RequestTask posts each answer of the
 * service here as a message whose obj is the caller's ICallback and whose data is the answer
 * Bundle; it is delivered to the caller through TsmServiceManager.sendResult on the main thread.
 */
package com.unionpay.tsmservice;

import android.os.Handler;
import android.os.Message;

final class ResultHandler implements Handler.Callback {
	private final TsmServiceManager manager;

	ResultHandler(TsmServiceManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean handleMessage(Message msg) {
		TsmServiceManager.sendResult((ICallback) msg.obj, msg.getData());
		return true;
	}
}
