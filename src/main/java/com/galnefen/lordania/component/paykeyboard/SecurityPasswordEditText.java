/*
 * The password field of the pay keyboard popup: a row holding one EditText that masks what is
 * typed and takes at most six digits. The digits come from the popup's own keyboard
 * (SecurityKeyboardActionListener writes into getSecurityEdit()); every change of the text is
 * reported to the PasswordCompleteListener set with setSecurityEditCompleListener.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 
 * 交易密码输入框
 * 
 */
public class SecurityPasswordEditText extends LinearLayout {

	private EditText securityEdit;

	private PasswordCompleteListener completeListener;

	public SecurityPasswordEditText(Context context) {
		this(context, null);
	}

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		securityEdit = new EditText(context);
		securityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		securityEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		securityEdit.setGravity(Gravity.CENTER);
		securityEdit.setCursorVisible(false);
		addView(securityEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		securityEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (completeListener != null)
					completeListener.onPasswordCompleted(s.toString());
			}
		});
	}

	public EditText getSecurityEdit() {
		return securityEdit;
	}

	/** Called by PayKeyboard through reflection, so focusing the field raises no system keyboard. */
	public void setShowSoftInputOnFocus(boolean show) {
		securityEdit.setShowSoftInputOnFocus(show);
	}

	public void setSecurityEditCompleListener(PasswordCompleteListener listener) {
		this.completeListener = listener;
	}
}
