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
		LoginFragment loginFragment = new LoginFragment();
		loginFragment.setArguments(bundle);
		
		FragmentTransaction transaction = outer.getActivity().getSupportFragmentManager().cB();
		transaction.a(ResIds.containerId, loginFragment);
		transaction.m(null); 
		transaction.commit();
		dialog.dismiss();
	}

}
