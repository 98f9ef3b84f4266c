package com.lordania.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.ResponseCode;
import com.galnefen.lordania.remotecall.bean.LoginRequest;
import com.galnefen.lordania.remotecall.bean.LoginResponse;
import com.galnefen.lordania.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.KeyGenerator;

/**
 * 钱包登录任务: logs in with the phone number and password. The answer goes to the handler as
 * Bundle "result" / "noResponse" / "message"; on success the customer id (and, through
 * HttpClientService, the new token) is kept.
 */
public class LoginTask implements Runnable {
	final LoginFragment2 fragment;

	LoginTask(LoginFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.setData(login(fragment.getActivity(), fragment.account, fragment.password));
		fragment.handler.sendMessage(message);
	}

	/** Sends the login request and returns the handler's Bundle. */
	public static Bundle login(Context context, String account, String password) {
		Bundle bundle = new Bundle();
		try {
			LoginRequest request = new LoginRequest();
			request.setAccount(account);
			request.setMobile(account);
			request.setPassword(password);
			// AES密钥: a fresh session key for this login
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128);
			request.setAesKey(Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP));
			request.setClientType("ANDROID");
			request.setClientInfo(DeviceUtils.getClientInfo(context));
			request.setLoginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			LoginResponse response = (LoginResponse) new HttpClientService(context).send(request);
			if (response == null) {
				Log.e("LoginFragment", "SERVER IS DOWN");
				bundle.putBoolean("noResponse", true);
				bundle.putString("message", "后台繁忙，稍后重试哦");
			} else {
				boolean result = ResponseCode.SUCCESS.name().equalsIgnoreCase(response.getReturnCode());
				if (result) {
					DeviceUtils.putPref(context, "DXCFG_LORDANIA_CUST_ID", response.getCustId());
				}
				bundle.putBoolean("result", result);
				bundle.putString("message", response.getReturnMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			bundle.putBoolean("result", false);
			bundle.putString("message", e.getMessage());
		}
		return bundle;
	}
}
