/*
 * Click handler for the confirm-payment button. It first shows a non-cancelable progress dialog,
 * then checks the typed password. If the check passes, it starts queryRunnable on a new thread; if
 * not, it shows a toast and cancels the dialog again.
 */
package com.lordania.app;

import android.app.ProgressDialog;
import android.view.View;

import com.galnefen.lordania.component.DialogUtils;

/**
 * 七分期支付-点击确认支付按钮事件监听
 *
 */
class PayButtonClickListener implements View.OnClickListener {
    final PayActivity payActivity;

    PayButtonClickListener(PayActivity payActivity) {
	this.payActivity = payActivity;
    }

    @Override
    public void onClick(View view) {
	payActivity.progressDialog = ProgressDialog.show(payActivity.context, "",
		"交易处理中,请稍候...", true);
	// The password must be exactly six digits.
	if (!payActivity.passwordInput.getText().toString().matches("\\d{6}")) {
	    DialogUtils.showToast(payActivity.context,
		    "请输入六位数字支付密码！", null);
	    payActivity.progressDialog.cancel();
	} else {
	    new Thread(payActivity.queryRunnable).start();
	}
    }

}
