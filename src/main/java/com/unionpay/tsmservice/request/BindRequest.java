/*
 * Request that TsmServiceManager.bind sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class BindRequest extends BaseRequest {
	public static final Parcelable.Creator<BindRequest> CREATOR = new Parcelable.Creator<BindRequest>() {
		@Override
		public BindRequest createFromParcel(Parcel in) {
			return new BindRequest(in);
		}

		@Override
		public BindRequest[] newArray(int size) {
			return new BindRequest[size];
		}
	};

	private String phone;

	public BindRequest() {
	}

	protected BindRequest(Parcel in) {
		super(in);
		this.phone = in.readString();
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.phone);
	}
}
