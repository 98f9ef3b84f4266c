/*
 * Result of TsmServiceManager.bind. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class BindResult implements Parcelable {
	public static final Parcelable.Creator<BindResult> CREATOR = new Parcelable.Creator<BindResult>() {
		@Override
		public BindResult createFromParcel(Parcel in) {
			return new BindResult(in);
		}

		@Override
		public BindResult[] newArray(int size) {
			return new BindResult[size];
		}
	};

	public BindResult() {
	}

	protected BindResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
