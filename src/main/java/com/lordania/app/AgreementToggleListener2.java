/*
 * Flips the agreement flag kept on the fragment and keeps the submit button in step with it.
 * Unchecking disables the button and gives it the color used for the disabled state. Checking
 * enables it and gives it the active color.
 */
package com.lordania.app;

import android.graphics.Color;
import android.view.View;

import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;

class AgreementToggleListener2 implements View.OnClickListener {
	final BindCardPhoneFragment outer;
	
	AgreementToggleListener2(BindCardPhoneFragment outer){
		this.outer=outer;
	}

	@Override
	public void onClick(View v) {
		// Each click flips agreed, then rewrites both the check image and the button from the new
		// value.
		if(outer.agreed){
			outer.agreed = false;
			outer.agreementCheck.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_UNCHECKED));
			outer.submitButton.setEnabled(false);
			outer.submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
		} else {
			outer.agreed = true;
			outer.agreementCheck.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_CHECKED));
			outer.submitButton.setEnabled(true);
			outer.submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		}
	}

	
}
