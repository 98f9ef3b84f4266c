// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.util;

import android.widget.Toast;

import com.frame.base.BaseApplication;

/**
 * The older package's toasts: show and showToast are com.frame.base.utils.ToastUtils' (inherited);
 * errors are shown the same way, for longer.
 */
public class ToastUtils extends com.frame.base.utils.ToastUtils {

    public static void showError(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorToast(String message) {
        showError(message);
    }
}
