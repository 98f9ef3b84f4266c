/*
 * Click listener for the cancel button that closes its ConfirmDialog through dismiss, which
 * cancels the dialog when one exists.
 */
package com.galnefen.lordania.component;

import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogCloseListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
