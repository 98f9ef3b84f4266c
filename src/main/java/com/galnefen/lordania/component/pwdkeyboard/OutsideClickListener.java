/*
 * Clicking closes the popup if one is open and clears the shared reference; with no popup open, a
 * click does nothing.
 */
package com.galnefen.lordania.component.pwdkeyboard;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
	private PwdPopupUtils keyboard;
	
	OutsideClickListener(PwdPopupUtils keyboard) {
		this.keyboard = keyboard;
	}
	
	@Override
	public void onClick(View v) {
		System.out.println("");
		if(keyboard.window!=null){
			keyboard.window.dismiss();
			keyboard.window = null;
		}
	}
}
