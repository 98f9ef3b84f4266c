/*
 * Handles touches on the cancel button of the nickname fragment's dialog.
 */
package com.lordania.app;

import android.view.MotionEvent;
import android.view.View;

class CancelTouchListener implements View.OnTouchListener
{
  
  final SetNicknameFragment fragment;
  
  CancelTouchListener(SetNicknameFragment fragment) {
    super();
	this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      // On press the other button's background is reset to its stored drawable, and the dialog is
      // cancelled only on release.
      fragment.confirmButton.setBackground(fragment.rightButtonBackground);
    }
    else if (action == MotionEvent.ACTION_UP) {
      fragment.dialog.cancel();
    }
    // Consuming the event keeps later events, including ACTION_UP, coming to this listener.
    return true;
  }
}
