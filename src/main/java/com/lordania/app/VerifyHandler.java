/*
 * Receives the outcome messages from the verify-code and mobile-check runnables, dismisses the
 * loading dialog if present, then acts on what. Failures show a toast, or, when the message says
 * the number is already registered, build a ConfirmDialog whose confirm opens login. A passed
 * check (201) opens PayByBankCardActivity and finishes the current activity.
 */
package com.lordania.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.component.ConfirmDialog;
import com.galnefen.lordania.component.DialogUtils;

class VerifyHandler extends Handler {
	final BindCardPhoneFragment outer;
	VerifyHandler(BindCardPhoneFragment outer){
		this.outer=outer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (outer.loadingDialog!=null){
			outer.loadingDialog.dismiss();
		}
		// obj is read as a String for every code; the runnables here always put the return message
		// or error text there.
		String message = (String) msg.obj;
		Intent intent = null;
		switch(msg.what){
		case 100:
			DialogUtils.showToast(outer.getActivity(), message, null);
			break;
		case 101:
			DialogUtils.showToast(outer.getActivity(), "验证码已发送到您的手机", null);
			break;
		case 102:
			// cancel does not call onFinish, so it is called by hand to reset the send-code button
			// and state at once.
			outer.countDownTimer.cancel();
			outer.countDownTimer.onFinish();
			if (message.contains("该手机号已被注册")){
				ConfirmDialog confirmDialog =  new ConfirmDialog(outer.context, "该手机号已被注册！", null);
				confirmDialog.setConfirmListener(new RegisterPromptListener(outer, confirmDialog));
			}else{
				DialogUtils.showToast(outer.getActivity(), message, null);
			} 
			break;
		case 201:
			outer.countDownTimer.cancel();
			outer.countDownTimer.onFinish();
			DialogUtils.showToast(outer.getActivity(), "", null);
			intent = new Intent();
			intent.setClass(outer.getActivity(), PayByBankCardActivity.class);
			outer.getActivity().startActivity(intent);
			outer.getActivity().finish();
			break;
		case 202:
		    Log.i("PayByBankCardVerifyFragment",""+message);
		    if (message.contains("该手机号已被注册")){
				ConfirmDialog confirmDialog =  new ConfirmDialog(outer.context, "该手机号已被注册！", null);
				confirmDialog.setConfirmListener(new RegisterPromptListener(outer, confirmDialog));
			}else{
				DialogUtils.showToast(outer.getActivity(), message, null);
			} 
			break;
		case 404:
			DialogUtils.showToast(outer.getActivity(), "网络无法连接", null);
			break;
	}

	}
}
