/*
 * Identifies a card by id and type for requestCardInfo; either part may be set alone.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CardIdentity implements Parcelable {
	public static final Parcelable.Creator<CardIdentity> CREATOR = new Parcelable.Creator<CardIdentity>() {
		@Override
		public CardIdentity createFromParcel(Parcel in) {
			return new CardIdentity(in);
		}

		@Override
		public CardIdentity[] newArray(int size) {
			return new CardIdentity[size];
		}
	};

	private String cardId;
	private String cardType;

	public CardIdentity() {
	}

	protected CardIdentity(Parcel in) {
		this.cardId = in.readString();
		this.cardType = in.readString();
	}

	public String getCardId() {
		return this.cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardType() {
		return this.cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.cardId);
		out.writeString(this.cardType);
	}
}
