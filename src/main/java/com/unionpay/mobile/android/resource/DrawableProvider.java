/*
 * Hands out the account panel's images by id. The images themselves are missing art, so each id
 * gets a placeholder: a 24dp square of one solid colour, a new drawable per call. 2014 is the form
 * icon; 1015, 1016 and 1002 are the form's three state icons, coloured apart (green, red, grey).
 * Other ids get a light grey square.
 */
package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.unionpay.mobile.android.utils.DensityUtils;

public final class DrawableProvider {
	private static DrawableProvider instance;

	private final Context context;

	private DrawableProvider(Context context) {
		this.context = context;
	}

	public static synchronized DrawableProvider getInstance(Context context) {
		if (instance == null) {
			instance = new DrawableProvider(context.getApplicationContext());
		}
		return instance;
	}

	public Drawable getDrawable(int id) {
		int color;
		switch (id) {
		case 2014:
			color = 0xFF3F6FB5;
			break;
		case 1015:
			color = 0xFF2E9E4F;
			break;
		case 1016:
			color = 0xFFD0453A;
			break;
		case 1002:
			color = 0xFF8C8C8C;
			break;
		default:
			color = 0xFFCCCCCC;
			break;
		}
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		int size = DensityUtils.dpToPx(this.context, 24.0F);
		drawable.setSize(size, size);
		return drawable;
	}
}
