/*
 * Tints the touched view one color while pressed and another color on release.
 */
package com.lordania.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ButtonColorTouchListener implements View.OnTouchListener {
    final SetNicknameFragment fragment;

    ButtonColorTouchListener(SetNicknameFragment fragment){
    	this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
          if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundColor(Color.parseColor("#009ACD"));
          else if (event.getAction() == MotionEvent.ACTION_UP)
            view.setBackgroundColor(Color.parseColor("#55AAE2"));
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as a
        // click listener, still runs.
        return false;
    }
}
