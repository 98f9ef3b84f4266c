package com.galnefen.lordania.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts and the SDK's stored settings (login token, customer id, cookie, order, result),
 * kept in one SharedPreferences file.
 */
public class DeviceUtils {

	private static final String PREFS_NAME = "lordania_config";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getPref(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void putPref(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getCustId(Context context) {
		return getPref(context, "DXCFG_LORDANIA_CUST_ID");
	}

	/** 客户端相关信息: maker, model and Android version. */
	public static String getClientInfo(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE;
	}

	/** MAC address of the wlan interface, or null when the device does not tell it. */
	public static String getPhoneMac(Context context) {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!"wlan0".equalsIgnoreCase(nif.getName()))
					continue;
				byte[] mac = nif.getHardwareAddress();
				if (mac == null)
					return null;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0)
						sb.append(':');
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
