/*
 * Confirm button handler for the change-account dialog: it logs the choice, asks the pay activity
 * to start the cashier, and then closes the dialog.
 */
package com.lordania.app;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class ChangeAccountConfirmListener implements View.OnClickListener {
	
	final PayActivity activity;
	private final Dialog dialog;
	
	ChangeAccountConfirmListener(PayActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Log.i("dialogChangeAcct", "ChangeAcctConfirm");
		activity.startCashier();
		dialog.cancel();
	}
}
