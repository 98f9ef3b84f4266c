/*
 * Request that TsmServiceManager.verify sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyRequest extends BaseRequest {
	public static final Parcelable.Creator<VerifyRequest> CREATOR = new Parcelable.Creator<VerifyRequest>() {
		@Override
		public VerifyRequest createFromParcel(Parcel in) {
			return new VerifyRequest(in);
		}

		@Override
		public VerifyRequest[] newArray(int size) {
			return new VerifyRequest[size];
		}
	};

	private String cardId;

	public VerifyRequest() {
	}

	protected VerifyRequest(Parcel in) {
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
