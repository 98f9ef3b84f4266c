/*
 * The panel the auction-result dialogs (WinDialog, CouponDialog, NoCouponDialog) share: a white,
 * untitled dialog holding a column with a coloured title, the dialog's own rows, and one button
 * that closes it and then runs the dialog's confirm action.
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

final class ResultDialog {

    final Activity activity;
    final LinearLayout content;
    final int padding;
    private final Dialog dialog;

    ResultDialog(Activity activity, String title, String titleColor, int titleSp) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(activity);
        titleTv.setText(title);
        titleTv.setTextColor(Color.parseColor(titleColor));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSp);
        content.addView(titleTv);
    }

    /** Adds a row of text half a padding below the one before. */
    void line(String text, String color, int sp) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setPadding(0, padding / 2, 0, 0);
        content.addView(textView);
    }

    /** Adds the button, which closes the dialog and then runs onConfirm, and shows the dialog. */
    void show(String buttonText, final Runnable onConfirm) {
        Button confirmBtn = new Button(activity);
        confirmBtn.setText(buttonText);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm.run();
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
