/*
 * Request that TsmServiceManager.open sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class OpenRequest extends BaseRequest {
	public static final Parcelable.Creator<OpenRequest> CREATOR = new Parcelable.Creator<OpenRequest>() {
		@Override
		public OpenRequest createFromParcel(Parcel in) {
			return new OpenRequest(in);
		}

		@Override
		public OpenRequest[] newArray(int size) {
			return new OpenRequest[size];
		}
	};

	private CardInfo cardInfo;

	public OpenRequest() {
	}

	protected OpenRequest(Parcel in) {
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
