/*
 * Request that TsmServiceManager.read sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadRequest extends BaseRequest {
	public static final Parcelable.Creator<ReadRequest> CREATOR = new Parcelable.Creator<ReadRequest>() {
		@Override
		public ReadRequest createFromParcel(Parcel in) {
			return new ReadRequest(in);
		}

		@Override
		public ReadRequest[] newArray(int size) {
			return new ReadRequest[size];
		}
	};

	private String cardId;

	public ReadRequest() {
	}

	protected ReadRequest(Parcel in) {
		super(in);
		this.cardId = in.readString();
	}

	public String getCardId() {
		return this.cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.cardId);
	}
}
