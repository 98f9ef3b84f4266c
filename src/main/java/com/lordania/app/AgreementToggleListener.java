/*
 * Flips the register fragment's agreed flag on each click and keeps the agreement checkbox image
 * and the submit button in step with it. Agreeing shows the checked image and enables a blue
 * submit button, while withdrawing shows the unchecked image and disables the button in gray.
 */
package com.lordania.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;

class AgreementToggleListener implements View.OnClickListener {
	
	final CashierRegisterFragment fragment;
	
	AgreementToggleListener(CashierRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The flag is read before it is written, so each click inverts whatever state the previous
		// click left.
		if(fragment.agreed) {
			fragment.agreed = false;
			
			Bitmap notSelectImage = ImageUtils.loadBase64Bitmap(
					ImageConstants.PLACEHOLDER_UNCHECKED
				);
			fragment.agreeCheckBox.setImageBitmap(notSelectImage);
			
			fragment.submitButton.setEnabled(false);
			fragment.submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
		} else {
			fragment.agreed = true;
			
			Bitmap selectImage = ImageUtils.loadBase64Bitmap(
					ImageConstants.PLACEHOLDER_CHECKED
				);
			fragment.agreeCheckBox.setImageBitmap(selectImage);
			
			fragment.submitButton.setEnabled(true);
			fragment.submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		}
	}
}
