/*
 * Click listener that closes its MessageDialog through dismiss, which cancels the dialog when one
 * exists.
 */
package com.galnefen.lordania.component;

import android.view.View;

class MessageDialogCloseListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageDialogCloseListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
