/*
 * Converts density-independent pixels to pixels for the display of the given context.
 */
package com.unionpay.mobile.android.utils;

import android.content.Context;

public final class DensityUtils {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
