/*
 * Result of TsmServiceManager.activate. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivateResult implements Parcelable {
	public static final Parcelable.Creator<ActivateResult> CREATOR = new Parcelable.Creator<ActivateResult>() {
		@Override
		public ActivateResult createFromParcel(Parcel in) {
			return new ActivateResult(in);
		}

		@Override
		public ActivateResult[] newArray(int size) {
			return new ActivateResult[size];
		}
	};

	public ActivateResult() {
	}

	protected ActivateResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
