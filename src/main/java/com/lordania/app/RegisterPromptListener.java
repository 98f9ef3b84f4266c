/*
 * Confirm action for the already-registered prompt. It opens LoginFragment2 with the current phone
 * number as its mobile argument, then dismisses the dialog it was built with.
 */
package com.lordania.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.component.ConfirmDialog;

class RegisterPromptListener implements View.OnClickListener {
	private ConfirmDialog dialog = null; 
	final BindCardPhoneFragment outer;
	
	public RegisterPromptListener(BindCardPhoneFragment outer,ConfirmDialog dialog) {
		super();
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("mobile", outer.phoneNumber);
		LoginFragment2 loginFragment = new LoginFragment2();
		loginFragment.setArguments(bundle);
		
		FragmentTransaction transaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
		transaction.add(ResIds.containerId, loginFragment);
		// The login fragment is added over the current one rather than replacing it, and the back
		// stack entry lets Back remove it again.
		transaction.addToBackStack(null); 
		transaction.commit();
		dialog.dismiss();
	}

}
