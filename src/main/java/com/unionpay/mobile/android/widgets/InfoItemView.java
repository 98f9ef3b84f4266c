/*
 * One row of order information: the item's "label" on the left and its "value" on the right. An
 * item without a value shows the default value given to the constructor.
 */
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class InfoItemView extends LinearLayout {
	private final TextView labelView;
	private final TextView valueView;

	public InfoItemView(Context context, JSONObject item, String defaultValue) {
		super(context);
		setOrientation(HORIZONTAL);
		this.labelView = new TextView(context);
		this.labelView.setText(item.optString("label"));
		addView(this.labelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
		this.valueView = new TextView(context);
		this.valueView.setGravity(Gravity.RIGHT);
		this.valueView.setText(item.optString("value", defaultValue));
		addView(this.valueView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** Grey label, dark value. */
	public void applyDefaultStyle() {
		this.labelView.setTextColor(0xFF888888);
		this.valueView.setTextColor(0xFF333333);
	}

	/** Text size of label and value, in sp. */
	public void setTextSize(float size) {
		this.labelView.setTextSize(size);
		this.valueView.setTextSize(size);
	}
}
