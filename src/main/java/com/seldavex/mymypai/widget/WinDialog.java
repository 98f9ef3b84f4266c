/*
 * "You won" dialog after an auction: goods picture (url), goods name and the server's tips, with a
 * button that closes it and calls the static listener (set by the caller right after show) to go
 * on to the order.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class WinDialog {

    public interface WinDialogListener {
        void onConfirm();
    }

    public static WinDialogListener listener;

    public static void show(Activity activity, JSONObject data) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(activity);
        titleTv.setText("恭喜您拍中");
        titleTv.setTextColor(Color.parseColor("#ff2d4b"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(titleTv);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageSize = (int) (120 * density);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.topMargin = padding;
        content.addView(imageView, imageParams);
        Glide.with(activity).load(data.getString("url")).into(imageView);

        TextView nameTv = new TextView(activity);
        nameTv.setText(data.getString("name"));
        nameTv.setTextColor(Color.parseColor("#333333"));
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameTv.setPadding(0, padding / 2, 0, 0);
        content.addView(nameTv);

        TextView tipsTv = new TextView(activity);
        tipsTv.setText(data.getString("tips"));
        tipsTv.setTextColor(Color.parseColor("#666666"));
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipsTv.setPadding(0, padding / 2, 0, 0);
        content.addView(tipsTv);

        Button confirmBtn = new Button(activity);
        confirmBtn.setText("去下单");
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
