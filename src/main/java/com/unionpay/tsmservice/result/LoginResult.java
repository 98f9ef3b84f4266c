/*
 * Result of TsmServiceManager.login. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResult implements Parcelable {
	public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
		@Override
		public LoginResult createFromParcel(Parcel in) {
			return new LoginResult(in);
		}

		@Override
		public LoginResult[] newArray(int size) {
			return new LoginResult[size];
		}
	};

	public LoginResult() {
	}

	protected LoginResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
