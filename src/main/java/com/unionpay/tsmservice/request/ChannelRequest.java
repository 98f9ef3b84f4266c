/*
 * Request that TsmServiceManager.requestChannel sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelRequest extends BaseRequest {
	public static final Parcelable.Creator<ChannelRequest> CREATOR = new Parcelable.Creator<ChannelRequest>() {
		@Override
		public ChannelRequest createFromParcel(Parcel in) {
			return new ChannelRequest(in);
		}

		@Override
		public ChannelRequest[] newArray(int size) {
			return new ChannelRequest[size];
		}
	};

	private String channel;

	public ChannelRequest() {
	}

	protected ChannelRequest(Parcel in) {
		super(in);
		this.channel = in.readString();
	}

	public String getChannel() {
		return this.channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.channel);
	}
}
