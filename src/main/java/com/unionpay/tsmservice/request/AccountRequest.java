/*
 * Request that TsmServiceManager.requestAccount sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

import java.util.Map;

public class AccountRequest extends BaseRequest {
	public static final Parcelable.Creator<AccountRequest> CREATOR = new Parcelable.Creator<AccountRequest>() {
		@Override
		public AccountRequest createFromParcel(Parcel in) {
			return new AccountRequest(in);
		}

		@Override
		public AccountRequest[] newArray(int size) {
			return new AccountRequest[size];
		}
	};

	private CardInfo cardInfo;
	private Map<String, String> params;

	public AccountRequest() {
	}

	protected AccountRequest(Parcel in) {
		super(in);
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
		this.params = in.readHashMap(String.class.getClassLoader());
	}

	public CardInfo getCardInfo() {
		return this.cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public Map<String, String> getParams() {
		return this.params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.cardInfo, flags);
		out.writeMap(this.params);
	}
}
