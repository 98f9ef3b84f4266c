/*
 * Result of TsmServiceManager.logout. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutResult implements Parcelable {
	public static final Parcelable.Creator<LogoutResult> CREATOR = new Parcelable.Creator<LogoutResult>() {
		@Override
		public LogoutResult createFromParcel(Parcel in) {
			return new LogoutResult(in);
		}

		@Override
		public LogoutResult[] newArray(int size) {
			return new LogoutResult[size];
		}
	};

	public LogoutResult() {
	}

	protected LogoutResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
