/*
 * Default confirm action when no listener is given: it cancels the ConfirmDialog's inner Dialog
 * directly, closing the window.
 */
package com.galnefen.lordania.component;

import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dialog.cancel();
    }
}
