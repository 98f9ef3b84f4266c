/*
 * Request that TsmServiceManager.requestApp sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class AppRequest extends BaseRequest {
	public static final Parcelable.Creator<AppRequest> CREATOR = new Parcelable.Creator<AppRequest>() {
		@Override
		public AppRequest createFromParcel(Parcel in) {
			return new AppRequest(in);
		}

		@Override
		public AppRequest[] newArray(int size) {
			return new AppRequest[size];
		}
	};

	private String appName;
	private CardInfo cardInfo;

	public AppRequest() {
	}

	protected AppRequest(Parcel in) {
		super(in);
		this.appName = in.readString();
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
	}

	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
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
		out.writeString(this.appName);
		out.writeParcelable(this.cardInfo, flags);
	}
}
