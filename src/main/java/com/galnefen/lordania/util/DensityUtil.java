package com.galnefen.lordania.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * dp/px conversion and bitmap scaling of the cashier SDK's code-built screens.
 */
public class DensityUtil {

	/** dp → px, rounded. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	/** Scales the bitmap to the screen width, keeping its aspect ratio (for the divider image). */
	public static Bitmap scaleBitmap(Bitmap bitmap, Activity activity) {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int height = Math.max(1, bitmap.getHeight() * screenWidth / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
	}

	public static Bitmap fitScreenWidth(Bitmap bitmap, Activity activity) {
		return scaleBitmap(bitmap, activity);
	}
}
