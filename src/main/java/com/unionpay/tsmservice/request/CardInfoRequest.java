/*
 * Request that TsmServiceManager.requestCardInfo sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.data.CardIdentity;

public class CardInfoRequest extends BaseRequest {
	public static final Parcelable.Creator<CardInfoRequest> CREATOR = new Parcelable.Creator<CardInfoRequest>() {
		@Override
		public CardInfoRequest createFromParcel(Parcel in) {
			return new CardInfoRequest(in);
		}

		@Override
		public CardInfoRequest[] newArray(int size) {
			return new CardInfoRequest[size];
		}
	};

	private CardIdentity cardIdentity;

	public CardInfoRequest() {
	}

	protected CardInfoRequest(Parcel in) {
		super(in);
		this.cardIdentity = in.readParcelable(CardIdentity.class.getClassLoader());
	}

	public CardIdentity getCardIdentity() {
		return this.cardIdentity;
	}

	public void setCardIdentity(CardIdentity cardIdentity) {
		this.cardIdentity = cardIdentity;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.cardIdentity, flags);
	}
}
