/*
 * Request that TsmServiceManager.requestCardList sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class CardListRequest extends BaseRequest {
	public static final Parcelable.Creator<CardListRequest> CREATOR = new Parcelable.Creator<CardListRequest>() {
		@Override
		public CardListRequest createFromParcel(Parcel in) {
			return new CardListRequest(in);
		}

		@Override
		public CardListRequest[] newArray(int size) {
			return new CardListRequest[size];
		}
	};

	private CardInfo cardInfo;

	public CardListRequest() {
	}

	protected CardListRequest(Parcel in) {
		super(in);
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
	}

	public CardInfo getCardInfo() {
		return this.cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.cardInfo, flags);
	}
}
