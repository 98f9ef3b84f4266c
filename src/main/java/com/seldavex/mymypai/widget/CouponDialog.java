/*
 * Dialog shown when an auction the user joined ends and coupons were handed out: the number and
 * value of the discount and cash coupons from the result, and a button that closes it and calls
 * the static listener (set by the caller right after show) to open the user's coupons.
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

import com.seldavex.mymypai.entity.BidResultEntity;

public class CouponDialog {

    public interface CouponDialogListener {
        void onConfirm();
    }

    public static CouponDialogListener listener;

    public static void show(Activity activity, BidResultEntity result) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView titleTv = new TextView(activity);
        titleTv.setText("本场竞拍已结束，送您优惠券");
        titleTv.setTextColor(Color.parseColor("#ff2d4b"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        content.addView(titleTv);

        if (result.getPure_coupon_num() > 0) {
            content.addView(line(activity, "优惠券 " + result.getPure_coupon_num() + " 张，共 "
                    + result.getPure_coupon_value() + " 元", padding));
        }
        if (result.getMoney_coupon_num() > 0) {
            content.addView(line(activity, "代金券 " + result.getMoney_coupon_num() + " 张，共 "
                    + result.getMoney_coupon_value() + " 元", padding));
        }
        if (result.getTips() != null && result.getTips().length() > 0) {
            content.addView(line(activity, result.getTips(), padding));
        }

        Button confirmBtn = new Button(activity);
        confirmBtn.setText("查看优惠券");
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

    private static TextView line(Activity activity, String text, int padding) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, padding / 2, 0, 0);
        return textView;
    }
}
