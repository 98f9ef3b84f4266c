/*
 * Pays an order through the cashier SDK: pay(orderString) hands the server's lordaNiaOrderString
 * to com.lordania.app.PayTask on a worker thread (PayTask.pay blocks until the payment flow ends),
 * then reads resultStatus on the main thread and tells callback: 9000 paid, 8000 being confirmed,
 * 6001 cancelled, anything else failed.
 */
package com.seldavex.mymypai.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lordania.app.PayTask;
import com.seldavex.mymypai.app.activity.profile.PayResult;

public class PayHelper {

    public interface PaymentResultListener {
        void onSuccess();

        void onCancel();

        void onPending();

        void onFailure();
    }

    public PaymentResultListener callback;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity, "00");
                String result = "ERROR";
                try {
                    result = payTask.pay(orderString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e("PayHelper", "pay result : " + result);
                final String resultStatus = new PayResult(result).getResultStatus();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(resultStatus);
                    }
                });
            }
        }).start();
    }

    private void deliver(String resultStatus) {
        if (callback == null) {
            return;
        }
        if (TextUtils.equals(resultStatus, "9000")) {
            callback.onSuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            callback.onPending();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            callback.onCancel();
        } else {
            callback.onFailure();
        }
    }
}
