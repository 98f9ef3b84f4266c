/*
 * Opens the pay keyboard popup from the demo activity, passing the activity as both Context and
 * Activity and anchoring the popup to its container; taps while the popup is open do nothing.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.view.View;

class OpenKeyboardClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    OpenKeyboardClickListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View src) {
        activity.popupHelper.show(activity, activity, activity.keyboardContainer);
    }
}
