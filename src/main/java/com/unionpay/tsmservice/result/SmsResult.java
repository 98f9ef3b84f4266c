/*
 * Result of TsmServiceManager.requestSms. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class SmsResult implements Parcelable {
	public static final Parcelable.Creator<SmsResult> CREATOR = new Parcelable.Creator<SmsResult>() {
		@Override
		public SmsResult createFromParcel(Parcel in) {
			return new SmsResult(in);
		}

		@Override
		public SmsResult[] newArray(int size) {
			return new SmsResult[size];
		}
	};

	public SmsResult() {
	}

	protected SmsResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
