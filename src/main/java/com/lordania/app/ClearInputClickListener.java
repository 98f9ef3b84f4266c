/*
 * Clears the pay screen's password input and closes the payment dialog; unlike CloseClickListener,
 * it expects paymentDialog to be set.
 */
package com.lordania.app;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	
	final PayActivity activity;
	
	ClearInputClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//清空已输入金额框内
		activity.passwordInput.setText("");
		//关闭付款结果窗口
		activity.paymentDialog.cancel();
	}
}
