/*
 * Background job that fetches the minimum and maximum top-up amounts and posts the result to
 * payByBankCardActivity.resultCallback. A null response and a non-SUCCESS code both become what
 * 100. Success becomes what 99, with both limits as strings under limitMinAmt and limitMaxAmt; the
 * result handlers copy these into the Recharge2Qifenpay intent.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.GetLimitAmtRequest;
import com.galnefen.lordania.remotecall.bean.GetLimitAmtResponse;

/**
 * 七分期支付-最低充值金额任务
 *
 */
class LimitAmtTask implements Runnable{
    final PayByBankCardActivity payByBankCardActivity;
    
    LimitAmtTask(PayByBankCardActivity payByBankCardActivity){
	this.payByBankCardActivity = payByBankCardActivity;
    }

    @Override
    public void run() {
	Message msg = new Message();
	Bundle data = new Bundle();
	GetLimitAmtRequest request = new GetLimitAmtRequest();
	HttpClientService httpService = new HttpClientService(payByBankCardActivity.context);
	GetLimitAmtResponse response = (GetLimitAmtResponse) httpService
		.send(request);
	// With no response at all, a server-busy text is stored under notResponse and the outage is
	// logged.
	if(response == null)
	{
	    msg.what = 100;
	    data.putString("notResponse", "后台繁忙，请稍后重试");
	    Log.e("PayByBankCardActivity", "SERVER IS DOWN");
	    
	}else
        if (ResponseCode.SUCCESS.name().equalsIgnoreCase(
    		response.getReturnCode())) {		
    	    msg.what = 99;
    	    data.putString("limitMinAmt", response.getLimitMinAmt().toString());
    	    data.putString("limitMaxAmt", response.getLimitMaxAmt().toString());
                
                response.getLimitMaxAmt();
    	} else {		
    	    msg.what = 100;
    	}	    
	// The bundle is attached on every path. On a plain failure code it is empty.
	msg.setData(data);
	payByBankCardActivity.resultCallback.sendMessage(msg);
    }

}
