/*
 * Result of TsmServiceManager.update. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateResult implements Parcelable {
	public static final Parcelable.Creator<UpdateResult> CREATOR = new Parcelable.Creator<UpdateResult>() {
		@Override
		public UpdateResult createFromParcel(Parcel in) {
			return new UpdateResult(in);
		}

		@Override
		public UpdateResult[] newArray(int size) {
			return new UpdateResult[size];
		}
	};

	public UpdateResult() {
	}

	protected UpdateResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
