/*
 * Clicking drops the last character of the EditText held by PwdPopupUtils, e.g. "abc" becomes
 * "ab"; empty text stays empty but is still written back.
 */
package com.galnefen.lordania.component.pwdkeyboard;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
	private PwdPopupUtils pw;
	
	BackspaceClickListener(PwdPopupUtils pw) {
		this.pw = pw;
	}

	@Override
	public void onClick(View v) {
		String origStr = pw.editText.getText().toString();
		String newStr = origStr;
		
    	if(origStr.length()>0){
    		newStr = origStr.substring(0, origStr.length()-1);
    	}
    	
    	pw.editText.setText(newStr);
	}
	
}
