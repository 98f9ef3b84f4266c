/*
 * Request that TsmServiceManager.check sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class CheckRequest extends BaseRequest {
	public static final Parcelable.Creator<CheckRequest> CREATOR = new Parcelable.Creator<CheckRequest>() {
		@Override
		public CheckRequest createFromParcel(Parcel in) {
			return new CheckRequest(in);
		}

		@Override
		public CheckRequest[] newArray(int size) {
			return new CheckRequest[size];
		}
	};

	private CardInfo cardInfo;

	public CheckRequest() {
	}

	protected CheckRequest(Parcel in) {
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
