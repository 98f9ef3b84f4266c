/*
 * Main-thread handler for PayByBankCardActivity's payment flow. It uses the same what codes as the
 * balance flow, but writes to titleView, amountView, amount, resultStatus and memo. Codes 101/102
 * show or reset the account total, and 201-203 launch UnionPay or report success or failure.
 * 301/302 react to trade-result polling, 99/100 open Recharge2Qifenpay, and 98 shows a busy
 * notice. Unknown codes do nothing.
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
 * 七分期支付-银行卡支付-Message回调函数handler
 *
 */
class PayByBankCardResultHandler extends CashierStartHandler {
    /**
     * The activity whose views, dialogs, timer and result fields the cases read and write.
     */
    final PayByBankCardActivity payByBankCardActivity;
    
    PayByBankCardResultHandler(PayByBankCardActivity payByBankCardActivity, Activity activity) {
	super(activity);
	this.payByBankCardActivity = payByBankCardActivity;
    }    
    
    /**
     * 处理支付相关消息
     * @param msg
     */
    @Override
    public void onOtherMessage(Message msg) {
	// Missing bundle keys read back as null. Each case picks only the strings it needs.
	Bundle data = msg.getData();
	String message = data.getString("message");
	String limitMinAmt = data.getString("limitMinAmt");
	String limitMaxAmt = data.getString("limitMaxAmt");
	String notResponse = data.getString("notResponse");
		
        switch (msg.what) {
        case 101:// 获取账户信息成功，页面显示账户信息
            // obj must be a GetAcctInfoResponse. Only the total is saved to preferences here.
            // amountView shows the total with the yuan suffix, amount keeps it for case 99, and
            // titleView shows the customer name.
            GetAcctInfoResponse response = (GetAcctInfoResponse) msg.obj;            
            DeviceUtils.putPref(payByBankCardActivity.context, "DXCFG_LORDANIA_TOTAL_AMT", 
        	    response.getTotalAmt().toString());
            payByBankCardActivity.titleView.setText(response.getCustName());
            payByBankCardActivity.amountView.setText(response.getTotalAmt().toString() + "元");
            payByBankCardActivity.amount = response.getTotalAmt().toString();
            break;
        case 102:// 获取账户信息失败
            // 0.00 keeps amount usable as leftMoney in case 99 when the account query fails.
            payByBankCardActivity.amount = "0.00";
            DialogUtils.showToast(payByBankCardActivity, "查询账户信息失败！", null);            
            break;
        case 201:// 聚合支付银行卡返回
            // The dialog is dismissed only when it exists and is still on screen.
            if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
            	payByBankCardActivity.progressDialog.dismiss();
            }
            // tn为空时提示网络连接失败，否则启动银联支付插件
            if (msg.obj == null || ((String) msg.obj).length() == 0) {
        	// The dialog's button goes through BankCardDismissDialogListener, which only dismisses
        	// it. Returning here means the UnionPay plugin is not started.
        	android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(payByBankCardActivity.context);
        	builder.setTitle("错误提示");
        	builder.setMessage("网络连接失败,请重试!");
        	builder.setNegativeButton("确定", new BankCardDismissDialogListener(this));
        	android.app.AlertDialog dialog = builder.create();
        	dialog.show();
        	return;
            }
                String response1 = (String) msg.obj;
                // The tn and the mode from LordaNiaConstants go to UPPayAssistEx.startPay. The
                // activity's context must be an Activity for the cast to succeed.
                com.unionpay.UPPayAssistEx.startPay((Activity) payByBankCardActivity.context, null, null, response1, 
            	    LordaNiaConstants.getUnionPayMode());                
            
            break;
        case 202:// 账户余额支付返回
            if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
        	payByBankCardActivity.progressDialog.dismiss();
            }                    
            // Unlike the balance flow, no paymentDialog is cancelled and no resume thread is
            // started. Success only closes the progress dialog and shows the success dialog.
            payByBankCardActivity.showSuccessDialog();
                    break;
                case 203:// 支付失败提示
                    if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
                	payByBankCardActivity.progressDialog.dismiss();
                    }                    
                    // The server message is appended to the toast and stored in memo together with
                    // resultStatus 4000.
                    DialogUtils.showToast(payByBankCardActivity, "支付失败！" + message, null);
                    payByBankCardActivity.resultStatus = "4000";
                    payByBankCardActivity.memo = message;
                    break;
                case 301://定时轮询结果
                    // obj must be a non-null result string. A 1 cancels pollTimer and shows
                    // success, and a 2 cancels it and records 4000. A 3 records 8000 and may
                    // cancel it. Other values change nothing.
                    String r = (String) msg.obj;
                    if (r.equals("1")) {
                        if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
                            payByBankCardActivity.progressDialog.dismiss();                        
                        }
                        payByBankCardActivity.pollTimer.cancel();
                        payByBankCardActivity.showSuccessDialog();
                    } else if (r.equals("2")) {
                        DialogUtils.showToast(payByBankCardActivity, "付款失败", null);
                        if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
                            payByBankCardActivity.progressDialog.dismiss();
                        }
                        payByBankCardActivity.pollTimer.cancel();
                        payByBankCardActivity.resultStatus = "4000";
                        payByBankCardActivity.memo = message;
                    } else if (r.equals("3")) {// 重试两次后仍处于未知状态
                        // retryCount is not changed in this class. Once it is 2 or more, a 3
                        // toasts and cancels pollTimer; below that the timer keeps running.
                        if (payByBankCardActivity.retryCount >= 2) {
                            DialogUtils.showToast(payByBankCardActivity, "交易处理中", null);
                            if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
                        	payByBankCardActivity.progressDialog.dismiss();
                            }
                            payByBankCardActivity.pollTimer.cancel();
                        }
                        payByBankCardActivity.resultStatus = "8000";
                        payByBankCardActivity.memo = message;
                    }
                    break;
                case 302:// 充值结果查询失败
                    if (payByBankCardActivity.progressDialog != null && payByBankCardActivity.progressDialog.isShowing()) {
                	payByBankCardActivity.progressDialog.dismiss();                        
                    }
                    // Only the progress dialog is closed, so pollTimer keeps firing after a failed
                    // result query.
                    DialogUtils.showToast(payByBankCardActivity, "查询充值结果失败", null);
                    break;
                case 99:
                        // The limits from the bundle and the current amount are passed to
                        // Recharge2Qifenpay as extras.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("leftMoney", payByBankCardActivity.amount);
                        bundle.putString("limitMinAmt", limitMinAmt);
                        bundle.putString("limitMaxAmt", limitMaxAmt);
                        intent.putExtras(bundle);
                        intent.setClass(payByBankCardActivity, Recharge2Qifenpay.class);
                        payByBankCardActivity.startActivity(intent);
                    break;
                case 100:
                    intent = new Intent();
                    bundle = new Bundle();
                    // Without limits, a fixed notice text is sent instead and leftMoney is not
                    // set.
                    bundle.putString("limitNotice", "单笔充值最小金额50元，本次可充值最大金额2000元，账户余额上限为5000元");
                    intent.putExtras(bundle);
                    intent.setClass(payByBankCardActivity.getApplicationContext(), Recharge2Qifenpay.class);
                    payByBankCardActivity.startActivity(intent);
                    break;
                case 98:
                    // The toast uses the application context and the notResponse text from the
                    // bundle.
                    DialogUtils.showToast(payByBankCardActivity.getApplicationContext(), notResponse, null);
                    break;
            }
        }

}
