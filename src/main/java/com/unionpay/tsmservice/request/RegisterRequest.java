/*
 * Request that TsmServiceManager.register sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class RegisterRequest extends BaseRequest {
	public static final Parcelable.Creator<RegisterRequest> CREATOR = new Parcelable.Creator<RegisterRequest>() {
		@Override
		public RegisterRequest createFromParcel(Parcel in) {
			return new RegisterRequest(in);
		}

		@Override
		public RegisterRequest[] newArray(int size) {
			return new RegisterRequest[size];
		}
	};

	private CardInfo cardInfo;

	public RegisterRequest() {
	}

	protected RegisterRequest(Parcel in) {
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
