/*
 * "You won" dialog after an auction: goods picture (url), goods name and the server's tips, with a
 * button that closes it and calls the static listener (set by the caller right after show) to go
 * on to the order.
 */
package com.seldavex.mymypai.widget;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class WinDialog {

    public interface WinDialogListener {
        void onConfirm();
    }

    public static WinDialogListener listener;

    public static void show(Activity activity, JSONObject data) {
        ResultDialog panel = new ResultDialog(activity, "恭喜您拍中", "#ff2d4b", 18);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageSize = (int) (120 * activity.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.topMargin = panel.padding;
        panel.content.addView(imageView, imageParams);
        Glide.with(activity).load(data.getString("url")).into(imageView);

        panel.line(data.getString("name"), "#333333", 15);
        panel.line(data.getString("tips"), "#666666", 13);
        panel.show("去下单", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
