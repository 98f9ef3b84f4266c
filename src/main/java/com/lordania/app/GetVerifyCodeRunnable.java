/*
 * Requests a registration verify code for the fragment's phone number and posts the result to the
 * fragment's handler. what is 100 when no response comes back, 101 on a SUCCESS return code and
 * 102 otherwise, with the return message as obj. VerifyHandler shows a toast for 101 and resets
 * the resend countdown for 102.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeRequest;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeResponse;

class GetVerifyCodeRunnable implements Runnable {
	final BindCardPhoneFragment outer;
	
	GetVerifyCodeRunnable(BindCardPhoneFragment outer){
		this.outer=outer;
	}
	
	@Override
	public void run() {
		try{
			Message msg = new Message();
			Bundle data = new Bundle();
			
			GetVerifyCodeRequest getVerifyCodeRequest = new GetVerifyCodeRequest();
			getVerifyCodeRequest.setMsgId("web.act.reg");
			getVerifyCodeRequest.setMobile(outer.phoneNumber);
			getVerifyCodeRequest.setUsage("register");
			
			HttpClientService clientService = new HttpClientService(outer.context);
			GetVerifyCodeResponse resp = (GetVerifyCodeResponse) clientService.execute(getVerifyCodeRequest);
			if(resp == null){
				msg.obj = "后台繁忙，稍后重试";
				msg.what = 100;
				Log.e("PayByBankCardVerifyFragment", "SERVER IS DOWN");
			} else {
				if(ResponseCode.SUCCESS.name().equalsIgnoreCase(resp.getReturnCode())){
					msg.what = 101;
				} else {
					msg.what = 102;
				}
				msg.obj = resp.getReturnMessage();
			}
			// The attached Bundle stays empty; the text travels only in obj.
			msg.setData(data);
			outer.handler.sendMessage(msg);
			
		} catch (Exception e){
			// Failures are only printed, so no message reaches the handler.
			e.printStackTrace();
		}
	}

	
}
