/*
 * Request that TsmServiceManager.activate sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class ActivateRequest extends BaseRequest {
	public static final Parcelable.Creator<ActivateRequest> CREATOR = new Parcelable.Creator<ActivateRequest>() {
		@Override
		public ActivateRequest createFromParcel(Parcel in) {
			return new ActivateRequest(in);
		}

		@Override
		public ActivateRequest[] newArray(int size) {
			return new ActivateRequest[size];
		}
	};

	private CardInfo cardInfo;
	private String pin;

	public ActivateRequest() {
	}

	protected ActivateRequest(Parcel in) {
		super(in);
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
		this.pin = in.readString();
	}

	public CardInfo getCardInfo() {
		return this.cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public String getPin() {
		return this.pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.cardInfo, flags);
		out.writeString(this.pin);
	}
}
