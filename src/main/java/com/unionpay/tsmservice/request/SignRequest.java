/*
 * Request that TsmServiceManager.sign sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SignRequest extends BaseRequest {
	public static final Parcelable.Creator<SignRequest> CREATOR = new Parcelable.Creator<SignRequest>() {
		@Override
		public SignRequest createFromParcel(Parcel in) {
			return new SignRequest(in);
		}

		@Override
		public SignRequest[] newArray(int size) {
			return new SignRequest[size];
		}
	};

	private String data;
	private String sign;

	public SignRequest() {
	}

	protected SignRequest(Parcel in) {
		super(in);
		this.data = in.readString();
		this.sign = in.readString();
	}

	public String getData() {
		return this.data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getSign() {
		return this.sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.data);
		out.writeString(this.sign);
	}
}
