/*
 * Result of TsmServiceManager.unbind. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class UnbindResult implements Parcelable {
	public static final Parcelable.Creator<UnbindResult> CREATOR = new Parcelable.Creator<UnbindResult>() {
		@Override
		public UnbindResult createFromParcel(Parcel in) {
			return new UnbindResult(in);
		}

		@Override
		public UnbindResult[] newArray(int size) {
			return new UnbindResult[size];
		}
	};

	public UnbindResult() {
	}

	protected UnbindResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
