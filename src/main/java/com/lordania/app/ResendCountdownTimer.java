/*
 * Drives the send-code button's resend countdown. Each tick disables the button and shows the
 * remaining whole seconds, and the finish clears the text and re-enables it. state is 1 while
 * counting and 0 once done.
 */
package com.lordania.app;

import android.graphics.Color;
import android.os.CountDownTimer;

class ResendCountdownTimer extends CountDownTimer {
	final BindCardPhoneFragment outer;
	
	public ResendCountdownTimer(BindCardPhoneFragment outer, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}
	@Override
	public void onFinish() {
		outer.sendCodeButton.setText("");
		outer.sendCodeButton.setEnabled(true);
		outer.sendCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		outer.state = 0;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		outer.sendCodeButton.setEnabled(false);
		outer.sendCodeButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
		// Integer division: 59500 ms left shows 59.
		outer.sendCodeButton.setText(millisUntilFinished/1000+"");
		outer.state = 1;
	}
}
