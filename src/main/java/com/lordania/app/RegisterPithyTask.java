/*
 * Performs the registration call off the main thread. It fills a RegisterPithyRequest from fields
 * on SetNicknameFragment, sends it through HttpClientService, and posts a Message to the
 * fragment's handler whose bundle carries noResponse, result and message. On success the returned
 * customer id and new token are saved as preferences before the message is sent.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Message;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.bean.RegisterPithyRequest;
import com.galnefen.lordania.remotecall.bean.RegisterPithyResponse;
import com.galnefen.lordania.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterPithyTask implements Runnable {
	final SetNicknameFragment fragment;
	
    RegisterPithyTask(SetNicknameFragment fragment){
    	this.fragment = fragment;
    }

    @Override
    public void run(){
    	try {
	      Message message = new Message();
	      Bundle bundle = new Bundle();
	      RegisterPithyRequest request = new RegisterPithyRequest();
	      
	      request.setCustName(fragment.nickname);
	      request.setTradePwd(fragment.payPassword);
	      // The same payment password fills both the password field and its confirmation.
	      request.setReTradePwd(fragment.payPassword);
	      request.setVerifyCode(fragment.token);
	      request.setPassword(fragment.orderNo);
	      request.setAccount(fragment.mobile);
	      request.setIsAgree("1");
	      request.setClientInfo(DeviceUtils.getClientInfo(this.fragment.context));
	      request.setClientType("ANDROID");
	      // The login time is a 17-digit local timestamp made of year, month, day, hour, minute,
	      // second and milliseconds, in that order.
	      request
	        .setLoginTime(new SimpleDateFormat(
	        "yyyyMMddHHmmssSSS").format(new Date()));
	
	      HttpClientService client = new HttpClientService(this.fragment.context);
	      // This is a blocking network call. If the reply is not a RegisterPithyResponse, the cast
	      // throws, and the catch block turns that into the busy message.
	      RegisterPithyResponse response = (RegisterPithyResponse)client
	        .send(request);
	      // Null means no usable reply, and the noResponse flag makes the handler toast the text
	      // without looking at result.
	      if (response == null) {
	        bundle.putBoolean("noResponse", true);
	        bundle.putString("message", "后台繁忙，稍后重试哦");
	      } else {
	        boolean result = false;
	        // Any return code other than SUCCESS, in any casing, leaves result false but still
	        // passes the server's message along.
	        if ("SUCCESS".equalsIgnoreCase(response
	          .getReturnCode())) {
	          result = true;
	          // Both preferences are written before the message is posted, so they are already in
	          // place when the handler reacts.
	          DeviceUtils.putPref(this.fragment.context, "DXCFG_LORDANIA_CUST_ID", response
	            .getCustId());
	          DeviceUtils.putPref(this.fragment.context, "DXCFG_LORDANIA_LOGIN_TOKEN", response
	            .getNewToken());
	        }
	        bundle.putBoolean("result", result);
	        bundle.putString("message", response
	          .getReturnMessage());
	      }
	      message.setData(bundle);
	      // Exceptions are printed and posted to the handler as "noResponse" with the same busy
	      // message.
	      fragment.handler.sendMessage(message);
    	} catch (Exception e) {
    		e.printStackTrace();
    		Message message = new Message();
    		Bundle bundle = new Bundle();
    		bundle.putBoolean("noResponse", true);
    		bundle.putString("message", "后台繁忙，稍后重试哦");
    		message.setData(bundle);
    		fragment.handler.sendMessage(message);
    	}
    }
}
