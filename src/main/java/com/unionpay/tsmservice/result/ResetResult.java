/*
 * Result of TsmServiceManager.reset. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ResetResult implements Parcelable {
	public static final Parcelable.Creator<ResetResult> CREATOR = new Parcelable.Creator<ResetResult>() {
		@Override
		public ResetResult createFromParcel(Parcel in) {
			return new ResetResult(in);
		}

		@Override
		public ResetResult[] newArray(int size) {
			return new ResetResult[size];
		}
	};

	public ResetResult() {
	}

	protected ResetResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
