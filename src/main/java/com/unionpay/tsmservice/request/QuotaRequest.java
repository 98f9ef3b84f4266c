/*
 * Request that TsmServiceManager.requestQuota sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.tsmservice.CardInfo;

public class QuotaRequest extends BaseRequest {
	public static final Parcelable.Creator<QuotaRequest> CREATOR = new Parcelable.Creator<QuotaRequest>() {
		@Override
		public QuotaRequest createFromParcel(Parcel in) {
			return new QuotaRequest(in);
		}

		@Override
		public QuotaRequest[] newArray(int size) {
			return new QuotaRequest[size];
		}
	};

	private CardInfo cardInfo;
	private String type;
	private String quota;
	private String reference;

	public QuotaRequest() {
	}

	protected QuotaRequest(Parcel in) {
		super(in);
		this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
		this.type = in.readString();
		this.quota = in.readString();
		this.reference = in.readString();
	}

	public CardInfo getCardInfo() {
		return this.cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getQuota() {
		return this.quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getReference() {
		return this.reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeParcelable(this.cardInfo, flags);
		out.writeString(this.type);
		out.writeString(this.quota);
		out.writeString(this.reference);
	}
}
