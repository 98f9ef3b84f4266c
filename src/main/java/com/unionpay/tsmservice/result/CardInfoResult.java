/*
 * Result of TsmServiceManager.requestCardInfo. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfoResult implements Parcelable {
	public static final Parcelable.Creator<CardInfoResult> CREATOR = new Parcelable.Creator<CardInfoResult>() {
		@Override
		public CardInfoResult createFromParcel(Parcel in) {
			return new CardInfoResult(in);
		}

		@Override
		public CardInfoResult[] newArray(int size) {
			return new CardInfoResult[size];
		}
	};

	public CardInfoResult() {
	}

	protected CardInfoResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
