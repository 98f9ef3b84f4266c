/*
 * Click listener for the network-error dialog built by PayActivityResultHandler. A click only
 * dismisses the dialog, whichever button index arrives.
 */
package com.lordania.app;

import android.content.DialogInterface;

/**
 * 错误提示框消除事件监听
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final PayActivityResultHandler resultHandler;

    DismissDialogListener(PayActivityResultHandler resultHandler) {
        super();
        this.resultHandler = resultHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }

}
