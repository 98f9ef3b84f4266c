package com.galnefen.lordania.util;

import android.app.Activity;

/**
 * The object H5Activity hands its WebView as the JavaScript bridge "lordaniaInvoke": it holds the
 * hosting activity for the page.
 */
public class ContextHolder {

	private final Activity activity;

	public ContextHolder(Activity activity) {
		this.activity = activity;
	}
}
