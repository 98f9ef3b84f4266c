/*
 * On release, replaces whatever fragment sits in the ResIds.containerId container with a new
 * BindCardPhoneFragment and records the change on the back stack, so Back restores the previous
 * fragment; any other touch action tints the view.
 */
package com.lordania.app;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.galnefen.lordania.ResIds;

class FragmentSwitchTouchListener implements View.OnTouchListener {
	final LoginFragment2 fragment;
	
    FragmentSwitchTouchListener(LoginFragment2 loginFragment){
      this.fragment = loginFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
      int i = event.getAction();
      if (i == MotionEvent.ACTION_UP) {
    	  
        // The highlight is cleared before the switch happens.
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
    	BindCardPhoneFragment phoneFragment = new BindCardPhoneFragment();
    	FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
    	transaction.replace(ResIds.containerId, phoneFragment);
    	// A null name adds an unnamed back-stack entry.
    	transaction.addToBackStack(null);
    	transaction.commit();
      }
      else if (i == MotionEvent.ACTION_DOWN) {
        view.setBackgroundColor(Color.parseColor("#f5f5f9"));
      }
      else{
        view.setBackgroundColor(Color.parseColor("#f5f5f9"));
      }
      // Always consumes the event, so the release reaches this listener.
      return true;
    }
}
