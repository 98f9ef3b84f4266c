/*
 * Request that TsmServiceManager.requestCard sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CardRequest extends BaseRequest {
	public static final Parcelable.Creator<CardRequest> CREATOR = new Parcelable.Creator<CardRequest>() {
		@Override
		public CardRequest createFromParcel(Parcel in) {
			return new CardRequest(in);
		}

		@Override
		public CardRequest[] newArray(int size) {
			return new CardRequest[size];
		}
	};

	private String cardId;

	public CardRequest() {
	}

	protected CardRequest(Parcel in) {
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
