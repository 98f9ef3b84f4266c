/*
 * Closes the result dialog and any open payment dialog, stops the pay countdown, then finishes the
 * activity that the pay screen's context points to.
 */
package com.lordania.app;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final PayActivity activity;
	
	CloseClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.resultDialog.cancel();
		// paymentDialog may be null here, so the input is cleared only when that dialog exists.
		if(activity.paymentDialog != null) {
			//清空已输入金额框内
			activity.passwordInput.setText("");
			//关闭付款结果窗口
			activity.paymentDialog.cancel();
		}
		activity.countdownTimer.cancel();
		((Activity) activity.context).finish();
	}
}
