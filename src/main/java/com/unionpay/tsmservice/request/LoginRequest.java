/*
 * Request that TsmServiceManager.login sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginRequest extends BaseRequest {
	public static final Parcelable.Creator<LoginRequest> CREATOR = new Parcelable.Creator<LoginRequest>() {
		@Override
		public LoginRequest createFromParcel(Parcel in) {
			return new LoginRequest(in);
		}

		@Override
		public LoginRequest[] newArray(int size) {
			return new LoginRequest[size];
		}
	};

	public LoginRequest() {
	}

	protected LoginRequest(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}
}
