/*
 * Text sizes (sp) and spacing (pixels) shared by the account panel's views.
 */
package com.unionpay.mobile.android.config;

public final class StyleConfig {
	public static float titleTextSize = 16.0F;
	public static float detailTextSize = 13.0F;
	/** Gap above each item stacked in a panel. */
	public static int itemTopMargin = 10;
}
