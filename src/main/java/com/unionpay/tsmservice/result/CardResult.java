/*
 * Result of TsmServiceManager.requestCard. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CardResult implements Parcelable {
	public static final Parcelable.Creator<CardResult> CREATOR = new Parcelable.Creator<CardResult>() {
		@Override
		public CardResult createFromParcel(Parcel in) {
			return new CardResult(in);
		}

		@Override
		public CardResult[] newArray(int size) {
			return new CardResult[size];
		}
	};

	public CardResult() {
	}

	protected CardResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
