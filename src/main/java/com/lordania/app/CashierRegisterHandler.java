/*
 * Receives the results of the register fragment's SMS code and registration requests and turns
 * each result code into feedback on that fragment. Every message first dismisses the loading
 * dialog, then reads msg.obj as the server text. A successful code check (201) stops the resend
 * countdown, copies the code, phone and password out of the inputs and swaps in
 * SetNicknameFragment. A "number already registered" text instead opens a confirm dialog whose
 * button leads to the login fragment.
 */
package com.lordania.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.component.ConfirmDialog;
import com.galnefen.lordania.component.DialogUtils;

class CashierRegisterHandler extends Handler {
	
	final CashierRegisterFragment fragment;
    
    CashierRegisterHandler(CashierRegisterFragment fragment) {
		this.fragment = fragment;
	}
    
    @Override
    public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    
	    if(fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();	
		}
	    
	    // msg.obj must hold a String or nothing; cases 102 and 202 call contains on it, so they
	    // need non-null text.
	    String messageText = (String) msg.obj;
		
		switch (msg.what) {
		case 100://获取短信验证码失败
			DialogUtils.showToast(fragment.getActivity(), messageText, null);
			break;
		case 101:
			DialogUtils.showToast(fragment.getActivity(), "验证码已发送到您的手机", null);
			break;
		case 102://获取短信验证失败
			// cancel alone does not run onFinish, so onFinish is called directly to re-enable the
			// get-code button at once.
			fragment.codeTimer.cancel();
			fragment.codeTimer.onFinish();
			
			if(messageText.contains("该手机号已被注册")) {
				ConfirmDialog dialog = new ConfirmDialog(fragment.context, "该手机号已被注册！", null);
				dialog.setConfirmListener(new OrderInfoClickListener(fragment, dialog));
			} else {
				DialogUtils.showToast(fragment.getActivity(), messageText, null);
			}
			
			break;
		case 201:
			fragment.codeTimer.cancel();
			fragment.codeTimer.onFinish();
			DialogUtils.showToast(fragment.getActivity(), "验证成功，下一步！", null);
			
			//新建Fragment
			SetNicknameFragment setName = new SetNicknameFragment();
			fragment.verifyCode = fragment.codeEdit.getText().toString();
			// Spaces are stripped, so a formatted number such as "123 4567 8901" is sent as
			// "12345678901"; the password is only trimmed at its ends.
			fragment.phoneNumber = fragment.phoneEdit.getText().toString().replaceAll(" ", "");
			fragment.password = fragment.passwordEdit.getText().toString().trim();
			Bundle args = new Bundle();
			args.putString("verifyCode", fragment.verifyCode);
			args.putString("mobile", fragment.phoneNumber);
			args.putString("password", fragment.password);
			
			setName.setArguments(args);
			//获取FragmentManager
			android.support.v4.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
			//替换当前的Fragment
			transaction.replace(ResIds.containerId, setName);
			//返回
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		case 202://注册失败
			Log.i("CashierRegisterFragment", messageText + "");
			if(messageText.contains("该手机号已被注册")) {
				ConfirmDialog dialog = new ConfirmDialog(fragment.context, "该手机号已被注册！", null);
				dialog.setConfirmListener(new OrderInfoClickListener(fragment, dialog));
			} else {
				DialogUtils.showToast(fragment.getActivity(), messageText, null);
			}
			
			break;
		case 404:
			DialogUtils.showToast(fragment.getActivity(), "网络无法连接", null);
			break;
		default:
			break;
		}
	}
}
