package com.lordania.app;

import android.content.DialogInterface;

/**
 * 取消查询: cancelling the progress dialog stops polling the order state.
 */
class CancelPaymentListener implements DialogInterface.OnCancelListener {
	final PayResultFragment fragment;

	CancelPaymentListener(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.stopPolling();
	}
}
