/*
 * Request that TsmServiceManager.delete sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteRequest extends BaseRequest {
	public static final Parcelable.Creator<DeleteRequest> CREATOR = new Parcelable.Creator<DeleteRequest>() {
		@Override
		public DeleteRequest createFromParcel(Parcel in) {
			return new DeleteRequest(in);
		}

		@Override
		public DeleteRequest[] newArray(int size) {
			return new DeleteRequest[size];
		}
	};

	private String[] params;

	public DeleteRequest() {
	}

	protected DeleteRequest(Parcel in) {
		super(in);
		this.params = in.createStringArray();
	}

	public String[] getParams() {
		return this.params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeStringArray(this.params);
	}
}
