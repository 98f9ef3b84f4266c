/*
 * Acts as a relay. onCreate stores itself in the static current field, copies the five order
 * extras into an explicit intent for an activity in another package and starts it for a result.
 * When a result returns under the same request code, any lordaNiaResult extra goes into the
 * preference that PayTask.pay polls, and the activity finishes.
 */
package com.lordania.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.galnefen.lordania.util.DeviceUtils;

public class CircleLoading extends Activity {
	public static CircleLoading current = null;

	private String orderInfo = null;

	private String orderId = null;

	private String merchant = null;

	private String prodName = null;

	private String orderAmount = null;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results under any other request code are ignored, and the activity stays open.
		if (requestCode == 0x8EC7) {
			// With no data, nothing is stored, so a caller polling the preference keeps waiting.
			if (data != null) {
				DeviceUtils.putPref(CircleLoading.this, "lordaNiaResult", data.getStringExtra("lordaNiaResult"));
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedData) {
		super.onCreate(savedData);
		current = this;
        orderInfo = this.getIntent().getStringExtra("orderInfo");
        orderId = this.getIntent().getStringExtra("orderId");
        merchant = this.getIntent().getStringExtra("merchant");
        prodName = this.getIntent().getStringExtra("prodName");
        orderAmount = this.getIntent().getStringExtra("orderAmount");

		Intent intent = new Intent();
		try {
			intent.putExtra("orderId", orderId);
			intent.putExtra("merchant", merchant);
			intent.putExtra("prodName", prodName);
			intent.putExtra("orderAmount", orderAmount);
			intent.putExtra("orderInfo", orderInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		intent.setComponent(new ComponentName("com.stc_android",
						"com.galnefen.lordania.app.PayActivity"));
		startActivityForResult(intent, 0x8EC7);
	}
}
