/*
 * Dialog shown when an auction the user joined ends and coupons were handed out: the number and
 * value of the discount and cash coupons from the result, and a button that closes it and calls
 * the static listener (set by the caller right after show) to open the user's coupons.
 */
package com.seldavex.mymypai.widget;

import android.app.Activity;

import com.seldavex.mymypai.entity.BidResultEntity;

public class CouponDialog {

    public interface CouponDialogListener {
        void onConfirm();
    }

    public static CouponDialogListener listener;

    public static void show(Activity activity, BidResultEntity result) {
        ResultDialog panel = new ResultDialog(activity, "本场竞拍已结束，送您优惠券", "#ff2d4b", 17);
        if (result.getPure_coupon_num() > 0) {
            panel.line("优惠券 " + result.getPure_coupon_num() + " 张，共 "
                    + result.getPure_coupon_value() + " 元", "#333333", 14);
        }
        if (result.getMoney_coupon_num() > 0) {
            panel.line("代金券 " + result.getMoney_coupon_num() + " 张，共 "
                    + result.getMoney_coupon_value() + " 元", "#333333", 14);
        }
        if (result.getTips() != null && result.getTips().length() > 0) {
            panel.line(result.getTips(), "#333333", 14);
        }
        panel.show("查看优惠券", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
