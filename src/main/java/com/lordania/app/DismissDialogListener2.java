package com.lordania.app;

import android.content.DialogInterface;

/**
 * 错误提示框消除事件监听 (recharge screen)
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final Recharge2Qifenpay activity;

	DismissDialogListener2(Recharge2Qifenpay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
