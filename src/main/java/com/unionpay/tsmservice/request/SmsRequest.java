/*
 * Request that TsmServiceManager.requestSms sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsRequest extends BaseRequest {
	public static final Parcelable.Creator<SmsRequest> CREATOR = new Parcelable.Creator<SmsRequest>() {
		@Override
		public SmsRequest createFromParcel(Parcel in) {
			return new SmsRequest(in);
		}

		@Override
		public SmsRequest[] newArray(int size) {
			return new SmsRequest[size];
		}
	};

	public SmsRequest() {
	}

	protected SmsRequest(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}
}
