/*
 * Request that TsmServiceManager.requestSession sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionRequest extends BaseRequest {
	public static final Parcelable.Creator<SessionRequest> CREATOR = new Parcelable.Creator<SessionRequest>() {
		@Override
		public SessionRequest createFromParcel(Parcel in) {
			return new SessionRequest(in);
		}

		@Override
		public SessionRequest[] newArray(int size) {
			return new SessionRequest[size];
		}
	};

	private String cardId;

	public SessionRequest() {
	}

	protected SessionRequest(Parcel in) {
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
