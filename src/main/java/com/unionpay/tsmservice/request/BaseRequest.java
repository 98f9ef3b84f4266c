/*
 * Common part of every TSM service request: the caller's appId. Subclasses add their own fields and
 * write them after this one, so a request travels across the binder as one Parcel.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseRequest implements Parcelable {
	private String appId;

	public BaseRequest() {
	}

	protected BaseRequest(Parcel in) {
		this.appId = in.readString();
	}

	public String getAppId() {
		return this.appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.appId);
	}
}
