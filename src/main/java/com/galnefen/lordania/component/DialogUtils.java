/*
 * Shows short toasts whose text falls back in two steps when the message is missing.
 * resolveMessage picks the text: a non-blank msg is used as it is, otherwise a non-blank
 * defaultTitle, otherwise a fixed network-error sentence. For example, msg "  " with defaultTitle
 * "x" shows "x", and null with null shows the fixed sentence.
 */
package com.galnefen.lordania.component;

import android.content.Context;
import android.widget.Toast;

/**
 * 
 * 提示信息工具类
 * 
 */
public class DialogUtils {

	/**
	 * 显示提示
	 * 
	 * @param context
	 *            上下文
	 * @param defaultTitle
	 *            默认提示
	 */
	public static void showToast(Context context, String msg, String defaultTitle) {
		msg = resolveMessage(msg, defaultTitle);

		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

	}

	// 统一所有提示框的显示文本规则
	private static String resolveMessage(String msg, String defaultTitel) {
		if (msg == null || "".equals(msg.trim())) {
			if (defaultTitel == null || "".equals(defaultTitel.trim())) {
				msg = "您当前网络异常，请稍后再试！";
			} else {
				msg = defaultTitel;
			}
		}
		return msg;
	}


}
