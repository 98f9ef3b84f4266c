/*
 * Handles touches on the nickname dialog's submit button. A press resets the cancel button's
 * background; a release closes the dialog, shows a progress indicator and starts the fragment's
 * tickRunnable on a new thread.
 */
package com.lordania.app;

import android.view.MotionEvent;
import android.view.View;

import com.galnefen.lordania.ui.ProgressHelper;

class SubmitTouchListener implements View.OnTouchListener {
	final SetNicknameFragment fragment;
	
	SubmitTouchListener(SetNicknameFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			fragment.cancelButton.setBackground(fragment.leftButtonBackground);
		} else if (action == MotionEvent.ACTION_UP) {
			fragment.dialog.cancel();
			// A fresh ProgressHelper is stored on the fragment each time, so RegisterResultHandler
			// dismisses the one shown here.
			fragment.progressHelper = new ProgressHelper(fragment.getActivity());
			fragment.progressHelper.show("身份验证", false, null);
			new Thread(fragment.tickRunnable).start();
		}
		return true;
	}
}
