package com.lordania.app;

import android.view.View;

import com.galnefen.lordania.util.DeviceUtils;

/**
 * 支付成功确认: closes the dialog, hands the result to PayTask (pref lordaNiaResult) and leaves the
 * cashier.
 */
class ResultConfirmListener implements View.OnClickListener {
	final PayResultFragment fragment;

	ResultConfirmListener(PayResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.resultDialog.dismiss();
		DeviceUtils.putPref(fragment.context, "lordaNiaResult", "resultStatus={" + fragment.resultCode
				+ "};memo={" + fragment.memo + "};result={" + fragment.result + "}");
		fragment.getActivity().setResult(566235, null);
		fragment.getActivity().finish();
	}
}
