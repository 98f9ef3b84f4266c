/*
 * Request that TsmServiceManager.logout sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutRequest extends BaseRequest {
	public static final Parcelable.Creator<LogoutRequest> CREATOR = new Parcelable.Creator<LogoutRequest>() {
		@Override
		public LogoutRequest createFromParcel(Parcel in) {
			return new LogoutRequest(in);
		}

		@Override
		public LogoutRequest[] newArray(int size) {
			return new LogoutRequest[size];
		}
	};

	public LogoutRequest() {
	}

	protected LogoutRequest(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}
}
