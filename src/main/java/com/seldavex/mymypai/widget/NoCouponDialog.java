/*
 * Dialog shown when an auction the user joined ends without a win and without coupons; its
 * button closes it and calls the static listener (set by the caller right after show).
 */
package com.seldavex.mymypai.widget;

import android.app.Activity;

public class NoCouponDialog {

    public interface NoCouponDialogListener {
        void onConfirm();
    }

    public static NoCouponDialogListener listener;

    public static void show(Activity activity) {
        ResultDialog panel = new ResultDialog(activity, "本场竞拍已结束，很遗憾您未拍中", "#333333", 16);
        panel.show("知道了", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
