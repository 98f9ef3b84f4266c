/*
 * Gives a touched view pressed feedback by turning its background light gray on finger down and
 * back to white on finger up.
 */
package com.lordania.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
	
	final CashierRegisterFragment fragment;
	
	ViewTouchListener(CashierRegisterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
	        v.setBackgroundColor(Color.parseColor("#F5F5F9"));
	    } else if (event.getAction() == MotionEvent.ACTION_UP) {
	        v.setBackgroundColor(Color.parseColor("#FFFFFF"));
	    }
	    // Returning false keeps the event unconsumed, so click handling still runs.
	    return false;
	}
}
