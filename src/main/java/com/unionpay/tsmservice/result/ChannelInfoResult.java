/*
 * Result of TsmServiceManager.requestChannelInfo. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelInfoResult implements Parcelable {
	public static final Parcelable.Creator<ChannelInfoResult> CREATOR = new Parcelable.Creator<ChannelInfoResult>() {
		@Override
		public ChannelInfoResult createFromParcel(Parcel in) {
			return new ChannelInfoResult(in);
		}

		@Override
		public ChannelInfoResult[] newArray(int size) {
			return new ChannelInfoResult[size];
		}
	};

	public ChannelInfoResult() {
	}

	protected ChannelInfoResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
