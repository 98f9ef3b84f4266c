/*
 * Request that TsmServiceManager.update sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class UpdateRequest extends BaseRequest {
	public static final Parcelable.Creator<UpdateRequest> CREATOR = new Parcelable.Creator<UpdateRequest>() {
		@Override
		public UpdateRequest createFromParcel(Parcel in) {
			return new UpdateRequest(in);
		}

		@Override
		public UpdateRequest[] newArray(int size) {
			return new UpdateRequest[size];
		}
	};

	private CardInfo cardInfo;
	private String token;

	public UpdateRequest() {
	}

	protected UpdateRequest(Parcel in) {
		super(in);
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
		this.token = in.readString();
	}

	public CardInfo getCardInfo() {
		return this.cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.cardInfo, flags);
		out.writeString(this.token);
	}
}
