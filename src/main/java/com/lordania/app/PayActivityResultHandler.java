/*
 * Main-thread handler for PayActivity's payment flow. Each Message's what code picks a case, and
 * the case updates PayActivity's views, dialogs, poll timer and result fields. Codes 101/102 come
 * from the account query and 201-203 from the payment request; both match the values posted by
 * GetAcctInfoTask and PaymentRequestTask. Codes 301/302 match TradeResultQueryTask's poll results.
 * 99/100 open Recharge2Qifenpay with or without limit values, and 98 shows a busy notice. Any
 * other code does nothing.
 */
package com.lordania.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.LordaNiaConstants;
import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.remotecall.bean.GetAcctInfoResponse;
import com.galnefen.lordania.util.DeviceUtils;

/**
 * 七分期支付-余额支付-Message回调函数handler
 *
 */
class PayActivityResultHandler extends CashierStartHandler {
    /**
     * The activity whose views, dialogs and result fields every case acts on.
     */
    final PayActivity payActivity;
    
    PayActivityResultHandler(PayActivity payActivity, Activity activity) {
	super(activity);
	this.payActivity = payActivity;
    }    

    /**
     * 处理支付相关消息
     * @param msg
     */
    @Override
    public void onOtherMessage(Message msg) {
	// All four strings are read up front. Any key the sender did not put in the bundle reads back
	// as null, and each case uses only the ones it needs.
	Bundle data = msg.getData();
	String message = data.getString("message");
	String limitMinAmt = data.getString("limitMinAmt");
	String limitMaxAmt = data.getString("limitMaxAmt");
	String notResponse = data.getString("notResponse");
		
        switch (msg.what) {
        case 101:// 获取账户信息成功，页面显示账户信息
            // obj must be a GetAcctInfoResponse. The total and cash amounts are saved to
            // preferences as strings. balanceValue then shows the customer name, cardValue shows
            // the cash amount plus the yuan suffix, and balance keeps the total for case 99.
            GetAcctInfoResponse response = (GetAcctInfoResponse) msg.obj;            
            DeviceUtils.putPref(payActivity.context, "DXCFG_LORDANIA_TOTAL_AMT", 
        	    response.getTotalAmt().toString());
            DeviceUtils.putPref(payActivity.context, "DXCFG_LORDANIA_CASH_AMT", 
        	    response.getCashAmt().toString());
            payActivity.balanceValue.setText(response.getCustName());
            payActivity.cardValue.setText(response.getCashAmt().toString() + "元");
            payActivity.balance = response.getTotalAmt().toString();
            break;
        case 102:// 获取账户信息失败
            // Setting 0.00 keeps balance usable as the leftMoney extra in case 99 after a failed
            // query.
            payActivity.balance = "0.00";
            DialogUtils.showToast(payActivity, "查询账户信息失败！", null);
            
            break;
        case 201:// 聚合支付银行卡返回
            // The progress dialog is closed only if it exists and is still showing, so one already
            // closed elsewhere is left alone.
            if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
            	payActivity.progressDialog.dismiss();
            }
            // paymentDialog is cancelled with no null check, so it must exist before a 201
            // arrives.
            payActivity.paymentDialog.cancel();
            // tn为空时提示网络连接失败，否则启动银联支付插件
            if (msg.obj == null || ((String) msg.obj).length() == 0) {
        	// The dialog's only button goes through DismissDialogListener. The return skips the
        	// UnionPay launch below.
        	android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(payActivity.context);
        	builder.setTitle("错误提示");
        	builder.setMessage("网络连接失败,请重试!");
        	builder.setNegativeButton("确定", new DismissDialogListener(this));
        	android.app.AlertDialog dialog = builder.create();
        	dialog.show();
        	return;
            }
                String response1 = (String) msg.obj;
                // The tn is handed to the UnionPay plugin with the mode from LordaNiaConstants;
                // its result comes back to the activity.
                com.unionpay.UPPayAssistEx.startPay((Activity) payActivity.context, null, null, response1, 
            	    LordaNiaConstants.getUnionPayMode());                
            
            break;
        case 202:// 账户余额支付返回
            if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
        	payActivity.progressDialog.dismiss();
            }                    
            payActivity.paymentDialog.cancel();
                    // resumeRunnable runs on its own thread while the result dialog is shown at
                    // once on this one.
                    new Thread(payActivity.resumeRunnable).start();
                    payActivity.showResultDialog();
                    break;
                case 203:// 支付失败提示
                    if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
                	payActivity.progressDialog.dismiss();
                    }
                    payActivity.paymentDialog.cancel();
                    // The server message from the bundle is appended to the toast and also saved
                    // in resultMemo next to resultCode 4000.
                    DialogUtils.showToast(payActivity, "支付失败！" + message, null);
                    payActivity.resultCode = "4000";
                    payActivity.resultMemo = message;
                    break;
                case 301://定时轮询结果
                    // obj is the trade result string and must not be null, since equals is called
                    // on it. A 1 stops polling and shows the result dialog, and a 2 stops polling
                    // and records 4000. A 3 records 8000 and may stop polling. Any other value
                    // changes nothing.
                    String r = (String) msg.obj;
                    if (r.equals("1")) {
                        if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
                            payActivity.progressDialog.dismiss();                        
                        }
                        payActivity.pollTimer.cancel();
                        payActivity.showResultDialog();
                    } else if (r.equals("2")) {
                        DialogUtils.showToast(payActivity, "付款失败", null);
                        if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
                            payActivity.progressDialog.dismiss();
                        }
                        payActivity.pollTimer.cancel();
                        payActivity.resultCode = "4000";
                        payActivity.resultMemo = message;
                    } else if (r.equals("3")) {// 重试两次后仍处于未知状态
                        // PayPollTimerTask raises pollCount before each query. Repeated 3 results
                        // therefore keep the timer running until the count reaches 2; from then on
                        // a 3 toasts and cancels it.
                        if (payActivity.pollCount >= 2) {
                            DialogUtils.showToast(payActivity, "交易处理中", null);
                            if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
                        	payActivity.progressDialog.dismiss();
                            }
                            payActivity.pollTimer.cancel();
                        }
                        payActivity.resultCode = "8000";
                        payActivity.resultMemo = message;
                    }
                    break;
                case 302:// 充值结果查询失败
                    if (payActivity.progressDialog != null && payActivity.progressDialog.isShowing()) {
                	payActivity.progressDialog.dismiss();                        
                    }
                    // A failed query closes the progress dialog but leaves pollTimer running, so
                    // later ticks can still deliver a result.
                    DialogUtils.showToast(payActivity, "查询充值结果失败", null);
                    break;
                case 99:
                        // 99 carries limitMinAmt and limitMaxAmt, which LimitAmtTask puts in the
                        // bundle on success. They go to Recharge2Qifenpay together with the
                        // current balance as leftMoney.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("leftMoney", payActivity.balance);
                        bundle.putString("limitMinAmt", limitMinAmt);
                        bundle.putString("limitMaxAmt", limitMaxAmt);
                        intent.putExtras(bundle);
                        intent.setClass(payActivity, Recharge2Qifenpay.class);
                        payActivity.startActivity(intent);
                    break;
                case 100:
                    intent = new Intent();
                    bundle = new Bundle();
                    // With no limits known, a fixed notice text is passed instead and no leftMoney
                    // extra is set.
                    bundle.putString("limitNotice", "单笔充值最小金额50元，本次可充值最大金额2000元，账户余额上限为5000元");
                    intent.putExtras(bundle);
                    intent.setClass(payActivity.getApplicationContext(), Recharge2Qifenpay.class);
                    payActivity.startActivity(intent);
                    break;
                case 98:
                    // 98 only toasts the notResponse text carried in the bundle.
                    DialogUtils.showToast(payActivity.getApplicationContext(), notResponse, null);
                    break;
            }
        }

}
