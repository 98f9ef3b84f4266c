/*
 * Key presses of the shuffled digit keyboard: a digit key (codes '0'..'9') appends its digit to
 * the password field, the delete key removes the last one.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class SecurityKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final RandomKeyboardHelper helper;

	SecurityKeyboardActionListener(RandomKeyboardHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = helper.securityEdit.getText();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (editable.length() > 0)
				editable.delete(editable.length() - 1, editable.length());
		} else if (primaryCode >= '0' && primaryCode <= '9') {
			editable.append((char) primaryCode);
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
