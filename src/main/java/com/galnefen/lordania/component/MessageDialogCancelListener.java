/*
 * Default confirm-button action: it cancels the MessageDialog's inner Dialog directly, closing the
 * window.
 */
package com.galnefen.lordania.component;

import android.view.View;

class MessageDialogCancelListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogCancelListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
