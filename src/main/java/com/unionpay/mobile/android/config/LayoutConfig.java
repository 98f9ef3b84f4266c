/*
 * Layout sizes shared by the account panel's views, in pixels.
 */
package com.unionpay.mobile.android.config;

public final class LayoutConfig {
	/** Gap above the input form inside its panel item. */
	public static int formTopMargin = 10;
}
