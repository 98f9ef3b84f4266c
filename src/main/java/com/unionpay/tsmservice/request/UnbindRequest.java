/*
 * Request that TsmServiceManager.unbind sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class UnbindRequest extends BaseRequest {
	public static final Parcelable.Creator<UnbindRequest> CREATOR = new Parcelable.Creator<UnbindRequest>() {
		@Override
		public UnbindRequest createFromParcel(Parcel in) {
			return new UnbindRequest(in);
		}

		@Override
		public UnbindRequest[] newArray(int size) {
			return new UnbindRequest[size];
		}
	};

	private CardInfo cardInfo;

	public UnbindRequest() {
	}

	protected UnbindRequest(Parcel in) {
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
