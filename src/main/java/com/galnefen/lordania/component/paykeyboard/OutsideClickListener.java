/*
 * A tap on the popup's outer layout dismisses it and clears popupWindow, so the next
 * PayKeyboard.show rebuilds it.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
    final PayKeyboard popup;

    OutsideClickListener(PayKeyboard popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.popupWindow.dismiss();
        popup.popupWindow = null;
    }
}
