/*
 * Request that TsmServiceManager.requestList sends to the TSM service; parcelled across the binder.
 */
package com.unionpay.tsmservice.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ListRequest extends BaseRequest {
	public static final Parcelable.Creator<ListRequest> CREATOR = new Parcelable.Creator<ListRequest>() {
		@Override
		public ListRequest createFromParcel(Parcel in) {
			return new ListRequest(in);
		}

		@Override
		public ListRequest[] newArray(int size) {
			return new ListRequest[size];
		}
	};

	private List<String> items;

	public ListRequest() {
	}

	protected ListRequest(Parcel in) {
		super(in);
		this.items = in.createStringArrayList();
	}

	public List<String> getItems() {
		return this.items;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeStringList(this.items);
	}
}
