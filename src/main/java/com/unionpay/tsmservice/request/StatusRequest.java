/*
 * Request that TsmServiceManager.queryStatus sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class StatusRequest extends BaseRequest {
	public static final Parcelable.Creator<StatusRequest> CREATOR = new Parcelable.Creator<StatusRequest>() {
		@Override
		public StatusRequest createFromParcel(Parcel in) {
			return new StatusRequest(in);
		}

		@Override
		public StatusRequest[] newArray(int size) {
			return new StatusRequest[size];
		}
	};

	private CardInfo cardInfo;

	public StatusRequest() {
	}

	protected StatusRequest(Parcel in) {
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
