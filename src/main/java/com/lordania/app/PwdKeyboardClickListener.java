/*
 * Click handler for the password field. It clears any typed digits, then opens the password
 * keyboard popup for passwordInput, passing the activity and its rootLayout.
 */
package com.lordania.app;

import android.view.View;

import com.galnefen.lordania.component.pwdkeyboard.PwdPopupUtils;

/**
 * 支付密码输入框点击事件监听
 *
 */
class PwdKeyboardClickListener implements View.OnClickListener {
    final PayActivity payActivity;
    
    PwdKeyboardClickListener(PayActivity payActivity){
	this.payActivity = payActivity;
    }

    @Override
    public void onClick(View v) {
	payActivity.passwordInput.setText("");
	PwdPopupUtils pwdPopupUtils = new PwdPopupUtils(payActivity.passwordInput);
	pwdPopupUtils.showPopup(payActivity.context, payActivity, payActivity.rootLayout);
    }

}
