/*
 * Sends the phone number, verification code and password to the server on a background thread,
 * then reports back to CashierRegisterFragment's handler through Message.what and Message.obj.
 * what is 100 when there is no reply or an exception occurs, 201 on a success return code and 202
 * otherwise. obj holds the text to show.
 */
package com.lordania.app;

import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.RegisterVerifyRequest;
import com.galnefen.lordania.remotecall.bean.RegisterVerifyResponse;

class RegisterVerifyTask implements Runnable {
	final CashierRegisterFragment fragment;
	
	RegisterVerifyTask(CashierRegisterFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run(){
		try{
	      Message message = new Message();
	      RegisterVerifyRequest request = new RegisterVerifyRequest();
	      request.setAccount(this.fragment.phoneNumber);
	      request.setVerifyCode(this.fragment.verifyCode);
	      request.setPassword(this.fragment.password);
	      // The password is sent a second time as its confirmation.
	      request.setRePassword(this.fragment.password);
	      // The agreement flag is taken from the fragment's registerType value.
	      request.setIsAgree(this.fragment.registerType);
	
	      HttpClientService client = new HttpClientService(this.fragment.context);	  
	      RegisterVerifyResponse response = (RegisterVerifyResponse)client
	        .send(request);
	      if (response == null) {
	        message.obj = "后台繁忙，稍后重试";
	        message.what = 100;
	        // The log uses the fragment's class name as its tag.
	        Log.e("CashierRegisterFragment", "SERVER IS DOWN");
	      } else {
	        // The comparison is case-insensitive against the enum constant's name, so "success"
	        // and "SUCCESS" both yield 201.
	        if (ResponseCode.SUCCESS.name().equalsIgnoreCase(response
	          .getReturnCode()))
	          message.what = 201;
	        else
	          message.what = 202;
	        message.obj = response
	          .getReturnMessage();
	      }
	      this.fragment.handler.sendMessage(message);
	    } catch (Exception e) {
	        // On exception, the handler gets the same busy message as for no response.
	        e.printStackTrace();
	        Message message = new Message();
	        message.obj = "后台繁忙，稍后重试";
	        message.what = 100;
	        this.fragment.handler.sendMessage(message);
	    } }
}
