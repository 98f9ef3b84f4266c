/*
 * Result of TsmServiceManager.delete. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteResult implements Parcelable {
	public static final Parcelable.Creator<DeleteResult> CREATOR = new Parcelable.Creator<DeleteResult>() {
		@Override
		public DeleteResult createFromParcel(Parcel in) {
			return new DeleteResult(in);
		}

		@Override
		public DeleteResult[] newArray(int size) {
			return new DeleteResult[size];
		}
	};

	public DeleteResult() {
	}

	protected DeleteResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
