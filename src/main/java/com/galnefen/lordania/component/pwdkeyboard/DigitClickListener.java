/*
 * Clicking appends the key's visible label to the shared EditText and closes the popup once the
 * length becomes exactly six, e.g. "12345" plus "7".
 */
package com.galnefen.lordania.component.pwdkeyboard;

import android.view.View;
import android.widget.TextView;

class DigitClickListener implements View.OnClickListener {
	private PwdPopupUtils pw;
	
	DigitClickListener(PwdPopupUtils pw) {
		this.pw = pw;
	}

	@Override
	public void onClick(View v) {
		pw.editText.setText(pw.editText.getText().toString() + ((TextView) v).getText());
		if(pw.editText.getText().length() == 6){
			pw.window.dismiss();
			pw.window = null;
		}
	}
}
