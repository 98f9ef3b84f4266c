/*
 * Closes the popup when the close text is tapped and clears popupWindow, so the next
 * PayKeyboard.show builds a fresh one.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PayKeyboard popup;

    CloseClickListener(PayKeyboard popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.popupWindow = null;
    }
}
