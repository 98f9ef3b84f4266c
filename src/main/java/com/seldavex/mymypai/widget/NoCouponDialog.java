/*
 * Dialog shown when an auction the user joined ends without a win and without coupons; its
 * button closes it and calls the static listener (set by the caller right after show).
 */
package com.seldavex.mymypai.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoCouponDialog {

    public interface NoCouponDialogListener {
        void onConfirm();
    }

    public static NoCouponDialogListener listener;

    public static void show(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(activity);
        titleTv.setText("本场竞拍已结束，很遗憾您未拍中");
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.addView(titleTv);

        Button confirmBtn = new Button(activity);
        confirmBtn.setText("知道了");
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        content.addView(confirmBtn, buttonParams);

        dialog.setContentView(content);
        dialog.show();
    }
}
