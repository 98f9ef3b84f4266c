/*
 * Clicking closes the keyboard popup and clears its reference, so the next showPopup call rebuilds
 * it.
 */
package com.galnefen.lordania.component.pwdkeyboard;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private PwdPopupUtils pw;
	
	DismissClickListener(PwdPopupUtils pw) {
		this.pw = pw;
	}
	
	@Override
	public void onClick(View v) {
		pw.window.dismiss();
		pw.window = null;
	}
}
