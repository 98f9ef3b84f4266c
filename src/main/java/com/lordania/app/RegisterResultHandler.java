/*
 * Handles the outcome posted by a registration task on this handler's thread. It hides the
 * progress dialog, then does one of three things: toasts the message, opens PayActivity and
 * finishes the current activity, or toasts the message behind a registration-failure prefix.
 */
package com.lordania.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galnefen.lordania.component.DialogUtils;

class RegisterResultHandler extends Handler{
	final SetNicknameFragment fragment;
	
    RegisterResultHandler(SetNicknameFragment fragment){
    	this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      // progressHelper must already be set; SubmitTouchListener creates it before starting the
      // background work.
      this.fragment.progressHelper.dismiss();
      Bundle data = msg.getData();
      boolean result = data.getBoolean("result");
      String message = data.getString("message");
      boolean noResponse = data.getBoolean("noResponse");
      // noResponse is checked before result, so a network failure never shows the failure prefix.
      if (noResponse) {
    	  DialogUtils.showToast(this.fragment.getActivity(), message, null);
      }
      else if (result) {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), PayActivity.class);
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().finish();
      }
      else {
        DialogUtils.showToast(this.fragment.getActivity(), "注册失败：" + message, null);
      }
    }
}
