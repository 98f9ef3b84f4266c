/*
 * Request that TsmServiceManager.query sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryRequest extends BaseRequest {
	public static final Parcelable.Creator<QueryRequest> CREATOR = new Parcelable.Creator<QueryRequest>() {
		@Override
		public QueryRequest createFromParcel(Parcel in) {
			return new QueryRequest(in);
		}

		@Override
		public QueryRequest[] newArray(int size) {
			return new QueryRequest[size];
		}
	};

	private String cardType;
	private String[] ids;

	public QueryRequest() {
	}

	protected QueryRequest(Parcel in) {
		super(in);
		this.cardType = in.readString();
		this.ids = in.createStringArray();
	}

	public String getCardType() {
		return this.cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String[] getIds() {
		return this.ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.cardType);
		out.writeStringArray(this.ids);
	}
}
