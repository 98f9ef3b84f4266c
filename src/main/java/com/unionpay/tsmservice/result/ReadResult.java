/*
 * Result of TsmServiceManager.read. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadResult implements Parcelable {
	public static final Parcelable.Creator<ReadResult> CREATOR = new Parcelable.Creator<ReadResult>() {
		@Override
		public ReadResult createFromParcel(Parcel in) {
			return new ReadResult(in);
		}

		@Override
		public ReadResult[] newArray(int size) {
			return new ReadResult[size];
		}
	};

	public ReadResult() {
	}

	protected ReadResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
