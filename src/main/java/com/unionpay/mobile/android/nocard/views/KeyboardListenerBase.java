/*
 * Builds lists of order information rows for the UnionPay views.
 */
package com.unionpay.mobile.android.nocard.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.utils.DensityUtils;
import com.unionpay.mobile.android.widgets.InfoItemView;

import org.json.JSONArray;

public class KeyboardListenerBase {
	/**
	 * A vertical list with one InfoItemView for each item of the array from index from up to, not
	 * including, index to; items are JSON objects with "label" and "value".
	 */
	public static LinearLayout createItemList(Context context, JSONArray items, int from, int to) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = from; i < to; i++) {
			InfoItemView row = new InfoItemView(context, items.optJSONObject(i), "");
			row.applyDefaultStyle();
			row.setTextSize(StyleConfig.detailTextSize);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i > from) {
				params.topMargin = DensityUtils.dpToPx(context, 4.0F);
			}
			list.addView(row, params);
		}
		return list;
	}
}
