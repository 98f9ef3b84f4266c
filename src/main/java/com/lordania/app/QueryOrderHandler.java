/*
 * Main-thread handler for PayResultFragment's order-status polling and pre-order results. Code 100
 * checks a QueryOrderInfoResponse: order state 3 stops polling and shows the result dialog. A
 * failed query or any other state ends polling only once elapsedSeconds has reached status. Codes
 * 500 and 600 open H5Activity with the URL from obj, and 999 reports a failed pre-order.
 */
package com.lordania.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.QueryOrderInfoResponse;

/**
 * 获取预下单信息处理程序
 */
class QueryOrderHandler extends Handler {
    final PayResultFragment paymentController;

    QueryOrderHandler(PayResultFragment pc) {
	paymentController = pc;
    }

    /**
     * Subclasses must implement this to receive messages.
     * 
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {

	switch (msg.what) {
	case 100:
	    QueryOrderInfoResponse response = (QueryOrderInfoResponse) msg.obj;
	    // A failed query is not final. For example, with status 60 and elapsedSeconds 30 nothing
	    // happens and the next poll tries again; at 60, polling stops with a 支付未完成 toast. The
	    // return skips the order-state check.
	    if (!response.getReturnCode().equalsIgnoreCase(
		    ResponseCode.SUCCESS.name())) {
		
		if (paymentController.elapsedSeconds >= paymentController.status) {
		    paymentController.loadingDialog.dismiss();
		    paymentController.stopPolling();
		    DialogUtils.showToast(paymentController.context,
			    "支付未完成", "");
		}
		return;
	    }
	    // getOrderState must not be null here, since equals is called on it. Only the value 3
	    // counts as paid.
	    if (response.getOrderState().equals("3")) {
		Log.i("查询支付结果", "支付成功");
		paymentController.loadingDialog.dismiss();
		paymentController.stopPolling();
		paymentController.showResultDialog();
	    } else {
				
		if (paymentController.elapsedSeconds >= paymentController.status) {
		    paymentController.loadingDialog.dismiss();
		    paymentController.stopPolling();
		    DialogUtils.showToast(paymentController.context,
			    "支付未完成", "");
		}
	    }
	    break;
	case 500:
	    paymentController.loadingDialog.dismiss();
	    String url = (String) msg.obj;
	    Intent i = new Intent();
	    // 500 and 600 take the same path. H5Activity's result returns to the fragment's activity
	    // under request code 8268.
	    i.setClass(paymentController.activity, H5Activity.class);
	    i.putExtra("H5Url", url);
	    paymentController.activity.startActivityForResult(i, 8268);
	    break;
	case 600:
	    paymentController.loadingDialog.dismiss();
	    String url1 = (String) msg.obj;
	    Intent j = new Intent();
	    j.setClass(paymentController.activity, H5Activity.class);
	    j.putExtra("H5Url", url1);
	    paymentController.activity.startActivityForResult(j, 8268);
	    break;
	
	case 999:
	    paymentController.loadingDialog.dismiss();
	    DialogUtils.showToast(paymentController.context, "预下单失败", "");
	    break;
	}
    }
}
