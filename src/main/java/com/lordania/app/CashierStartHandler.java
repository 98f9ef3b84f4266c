/*
 * Base handler for screens that start the cashier. Message 999 overwrites the stored login token
 * and cookie, rebuilds the saved order and launches CashierActivity, while every other message
 * goes to the subclass's onOtherMessage. The activity passed in serves both for preference access
 * and for starting the cashier.
 */
package com.lordania.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DeviceUtils;
import com.alibaba.fastjson.JSONObject;

public abstract class CashierStartHandler extends Handler {
	
	private Activity activity = null;
	
	public CashierStartHandler(Activity activity) {
		this.activity = activity;
	}
	
	public abstract void onOtherMessage(Message msg);

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(msg.what == 999) {
			DeviceUtils.putPref(activity, 
							"DXCFG_LORDANIA_LOGIN_TOKEN",
							"");
			DeviceUtils.putPref(activity, 
							"DXCFG_LORDANIA_HTTP_COOKIE",
							"");
			
			// The order was saved as JSON under this key; fastjson maps it back to OrderInfo, and
			// its five fields become intent extras.
			String orderJson = DeviceUtils.getPref(
							activity, 
							"DXCFG_LORDANIA_ORDER_JSON"
						);
			OrderInfo orderInfo = JSONObject.parseObject(orderJson, OrderInfo.class);
			String orderInfoStr = orderInfo.getOrderInfo();
		    String orderId = orderInfo.getOrderId();
		    String merchant = orderInfo.getMerchant();
		    String prodName = orderInfo.getProdName();
		    String orderAmount = orderInfo.getOrderAmount();
		    
		    Intent result = new Intent();
			result.putExtra("orderInfo", orderInfoStr);
			result.putExtra("orderId", orderId);
			result.putExtra("merchant", merchant);
			result.putExtra("prodName", prodName);
			result.putExtra("orderAmount", orderAmount);
			result.setClass(activity, CashierActivity.class);
			
	        //用startActivityForResult启动CashierActivity
	        activity.startActivityForResult(result, 566235);
		} else {
			onOtherMessage(msg);
		}
	}
}
