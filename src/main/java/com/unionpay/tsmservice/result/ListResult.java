/*
 * Result of TsmServiceManager.requestList. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ListResult implements Parcelable {
	public static final Parcelable.Creator<ListResult> CREATOR = new Parcelable.Creator<ListResult>() {
		@Override
		public ListResult createFromParcel(Parcel in) {
			return new ListResult(in);
		}

		@Override
		public ListResult[] newArray(int size) {
			return new ListResult[size];
		}
	};

	public ListResult() {
	}

	protected ListResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
