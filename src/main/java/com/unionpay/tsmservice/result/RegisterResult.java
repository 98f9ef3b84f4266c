/*
 * Result of TsmServiceManager.register. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterResult implements Parcelable {
	public static final Parcelable.Creator<RegisterResult> CREATOR = new Parcelable.Creator<RegisterResult>() {
		@Override
		public RegisterResult createFromParcel(Parcel in) {
			return new RegisterResult(in);
		}

		@Override
		public RegisterResult[] newArray(int size) {
			return new RegisterResult[size];
		}
	};

	public RegisterResult() {
	}

	protected RegisterResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
