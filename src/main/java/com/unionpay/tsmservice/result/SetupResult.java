/*
 * Result of TsmServiceManager.setup. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SetupResult implements Parcelable {
	public static final Parcelable.Creator<SetupResult> CREATOR = new Parcelable.Creator<SetupResult>() {
		@Override
		public SetupResult createFromParcel(Parcel in) {
			return new SetupResult(in);
		}

		@Override
		public SetupResult[] newArray(int size) {
			return new SetupResult[size];
		}
	};

	public SetupResult() {
	}

	protected SetupResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
