/*
 * Request that TsmServiceManager.reset sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ResetRequest extends BaseRequest {
	public static final Parcelable.Creator<ResetRequest> CREATOR = new Parcelable.Creator<ResetRequest>() {
		@Override
		public ResetRequest createFromParcel(Parcel in) {
			return new ResetRequest(in);
		}

		@Override
		public ResetRequest[] newArray(int size) {
			return new ResetRequest[size];
		}
	};

	public ResetRequest() {
	}

	protected ResetRequest(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}
}
