/*
 * Result of TsmServiceManager.requestAccount. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountResult implements Parcelable {
	public static final Parcelable.Creator<AccountResult> CREATOR = new Parcelable.Creator<AccountResult>() {
		@Override
		public AccountResult createFromParcel(Parcel in) {
			return new AccountResult(in);
		}

		@Override
		public AccountResult[] newArray(int size) {
			return new AccountResult[size];
		}
	};

	public AccountResult() {
	}

	protected AccountResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
