/*
 * Result of TsmServiceManager.requestPin. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class PinResult implements Parcelable {
	public static final Parcelable.Creator<PinResult> CREATOR = new Parcelable.Creator<PinResult>() {
		@Override
		public PinResult createFromParcel(Parcel in) {
			return new PinResult(in);
		}

		@Override
		public PinResult[] newArray(int size) {
			return new PinResult[size];
		}
	};

	public PinResult() {
	}

	protected PinResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
