/*
 * Result of TsmServiceManager.requestQuota. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotaResult implements Parcelable {
	public static final Parcelable.Creator<QuotaResult> CREATOR = new Parcelable.Creator<QuotaResult>() {
		@Override
		public QuotaResult createFromParcel(Parcel in) {
			return new QuotaResult(in);
		}

		@Override
		public QuotaResult[] newArray(int size) {
			return new QuotaResult[size];
		}
	};

	public QuotaResult() {
	}

	protected QuotaResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
