/*
 * An immutable pair of a key code and its label, used to carry digits through the shuffle in
 * RandomKeyboardHelper.
 */
package com.galnefen.lordania.component.paykeyboard;

/**
 * 
 * 密码安全键盘子项
 * 
 */
public class KeyItem {
	private Integer code;
	private String label;

	public KeyItem(Integer code, String label) {
		this.code = code;
		this.label = label;
	}

	public Integer getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
