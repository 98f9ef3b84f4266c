/*
 * Countdown for resending the SMS code. Each tick disables the fragment's get-code button, grays
 * it and shows the whole seconds left, and finishing re-enables the button in blue. The fragment's
 * state field follows the timer: 1 while counting and 0 after.
 */
package com.lordania.app;

import android.graphics.Color;
import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {
	
	final CashierRegisterFragment fragment;
	
	/** 
     * millisInFuture    倒计时的时间 
     * countDownInterval 间隔的时间 
     */
	public SmsCountDownTimer(CashierRegisterFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture,countDownInterval);
		this.fragment = fragment;
	}
  
	//计时结束时恢复按钮可用样式    
	@Override  
    public void onFinish() {
		fragment.getCodeButton.setText("");
		fragment.getCodeButton.setEnabled(true);
		fragment.getCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		fragment.state = 0;
    }  
	  
	//计时显示    
	@Override  
    public void onTick(long millisUntilFinished) {
		fragment.getCodeButton.setEnabled(false);
		fragment.getCodeButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
		// Integer division drops the remainder, so 59,999 ms left shows as 59.
		fragment.getCodeButton.setText(millisUntilFinished/1000 + "");
		fragment.state = 1;
    }  
}
