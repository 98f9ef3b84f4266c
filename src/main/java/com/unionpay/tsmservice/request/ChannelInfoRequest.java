/*
 * Request that TsmServiceManager.requestChannelInfo sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelInfoRequest extends BaseRequest {
	public static final Parcelable.Creator<ChannelInfoRequest> CREATOR = new Parcelable.Creator<ChannelInfoRequest>() {
		@Override
		public ChannelInfoRequest createFromParcel(Parcel in) {
			return new ChannelInfoRequest(in);
		}

		@Override
		public ChannelInfoRequest[] newArray(int size) {
			return new ChannelInfoRequest[size];
		}
	};

	private String channel;
	private String channelInfo;

	public ChannelInfoRequest() {
	}

	protected ChannelInfoRequest(Parcel in) {
		super(in);
		this.channel = in.readString();
		this.channelInfo = in.readString();
	}

	public String getChannel() {
		return this.channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannelInfo() {
		return this.channelInfo;
	}

	public void setChannelInfo(String channelInfo) {
		this.channelInfo = channelInfo;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(this.channel);
		out.writeString(this.channelInfo);
	}
}
