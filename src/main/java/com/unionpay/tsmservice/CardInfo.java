/*
 * A card as the TSM service knows it: its id and its type. Requests carry it across the binder.
 */
package com.unionpay.tsmservice;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {
	public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
		@Override
		public CardInfo createFromParcel(Parcel in) {
			return new CardInfo(in);
		}

		@Override
		public CardInfo[] newArray(int size) {
			return new CardInfo[size];
		}
	};

	private String cardId;
	private String cardType;

	public CardInfo(String cardId, String cardType) {
		this.cardId = cardId;
		this.cardType = cardType;
	}

	protected CardInfo(Parcel in) {
		this.cardId = in.readString();
		this.cardType = in.readString();
	}

	public String getCardId() {
		return this.cardId;
	}

	public String getCardType() {
		return this.cardType;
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
