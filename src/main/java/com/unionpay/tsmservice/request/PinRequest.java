/*
 * Request that TsmServiceManager.requestPin sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class PinRequest extends BaseRequest {
	public static final Parcelable.Creator<PinRequest> CREATOR = new Parcelable.Creator<PinRequest>() {
		@Override
		public PinRequest createFromParcel(Parcel in) {
			return new PinRequest(in);
		}

		@Override
		public PinRequest[] newArray(int size) {
			return new PinRequest[size];
		}
	};

	private String cardId;
	private CardInfo cardInfo;
	private String cardType;

	public PinRequest() {
	}

	protected PinRequest(Parcel in) {
		super(in);
		this.cardId = in.readString();
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
		this.cardType = in.readString();
	}

	public String getCardId() {
		return this.cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public CardInfo getCardInfo() {
		return this.cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public String getCardType() {
		return this.cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.cardId);
		out.writeParcelable(this.cardInfo, flags);
		out.writeString(this.cardType);
	}
}
