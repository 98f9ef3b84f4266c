package com.galnefen.lordania.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 进度对话框: a ProgressDialog shown with a message while a remote call runs.
 */
public class ProgressHelper {

	private Context context;
	private ProgressDialog dialog;

	public ProgressHelper(Context context) {
		this.context = context;
	}

	public void show(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
