// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

import android.widget.Toast;

import com.frame.base.BaseApplication;

/**
 * Short toasts on the application context (set by BaseApplication.onCreate), so callers need no
 * Context. Called on the main thread, as the callers do.
 */
public class ToastUtils {

    protected ToastUtils() {
    }

    public static void show(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        Toast.makeText(BaseApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }
}
