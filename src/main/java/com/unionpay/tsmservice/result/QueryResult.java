/*
 * Result of TsmServiceManager.query. The manager reads it out of the service's answer with
 * Parcel.readParcelable and hands it to the caller under "result"; it carries no fields of its own.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryResult implements Parcelable {
	public static final Parcelable.Creator<QueryResult> CREATOR = new Parcelable.Creator<QueryResult>() {
		@Override
		public QueryResult createFromParcel(Parcel in) {
			return new QueryResult(in);
		}

		@Override
		public QueryResult[] newArray(int size) {
			return new QueryResult[size];
		}
	};

	public QueryResult() {
	}

	protected QueryResult(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
