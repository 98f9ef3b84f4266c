/*
 * Gives a touched button pressed feedback by darkening its blue background on finger down and
 * restoring the normal blue on finger up.
 */
package com.lordania.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
	
	final CashierRegisterFragment fragment;
	
	ButtonTouchListener(CashierRegisterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        v.setBackgroundColor(Color.parseColor("#3D8FC6"));
	    } else if (event.getAction() == MotionEvent.ACTION_UP) {
	        v.setBackgroundColor(Color.parseColor("#55AAE2"));
	    }
	    // Returning false leaves the event unconsumed, so the view's click listener still fires.
	    return false;
	}
}
