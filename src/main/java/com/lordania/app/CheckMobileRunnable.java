/*
 * Sends the fragment's phone number and verify code to the card-pay mobile check service, with
 * device client info, MAC, a fixed ANDROID client type and the current time as login time. It
 * posts the outcome to the fragment's handler: what is 100 when no response comes back, 201 on a
 * SUCCESS return code and 202 otherwise. These are codes that VerifyHandler handles.
 */
package com.lordania.app;

import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.CardpayCheckMobileRequest;
import com.galnefen.lordania.remotecall.bean.CardpayCheckMobileResponse;
import com.galnefen.lordania.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class CheckMobileRunnable implements Runnable {
	final BindCardPhoneFragment outer;
	private String loginTime;
	
	CheckMobileRunnable(BindCardPhoneFragment outer){
		this.outer=outer;
	}
	
	@Override
	public void run() {
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			loginTime = sdf.format(new Date());
			Message msg = new Message();
			
			// 检查验证码
			CardpayCheckMobileRequest req = new CardpayCheckMobileRequest();
			req.setUserMobile(outer.phoneNumber);
			req.setVerifyCode(outer.verifyCode);
			req.setClientInfo(DeviceUtils.getClientInfo(outer.context));
			req.setPhoneMac(DeviceUtils.getPhoneMac(outer.context));
			req.setClientType("ANDROID");
			req.setLoginTime(loginTime);
			
			HttpClientService clientService = new HttpClientService(outer.context);
			CardpayCheckMobileResponse resp = (CardpayCheckMobileResponse) clientService.execute(req);
			
			if(resp == null){
				msg.obj = "后台繁忙，稍后重试";
				msg.what = 100;
				Log.e("PayByBankCardVerifyFragment", "SERVER IS DOWN");
			} else {
				Log.i("PayByBankCardVerifyFragment",resp.getReturnCode()+"+"+resp.getReturnMessage());
				// The return code is matched against the enum name without regard to case.
				if(ResponseCode.SUCCESS.name().equalsIgnoreCase(resp.getReturnCode())){
					msg.what = 201;
				} else {
					msg.what = 202;
				}
				msg.obj = resp.getReturnMessage();
			}
			outer.handler.sendMessage(msg);
		} catch (Exception e){
			// If any step throws, the stack trace is printed and no message is sent, so the
			// handler hears nothing.
			e.printStackTrace();
		}
	}
	
}
