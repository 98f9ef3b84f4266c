/*
 * Loads a keyboard from R.xml.symbols into the KeyboardView found in the given root view and
 * randomises which digit appears on which digit key. shuffleKeys runs once in the constructor, so
 * each new instance gets a fresh order. Key presses go to a SecurityKeyboardActionListener built
 * with this helper. show only makes the keyboard view visible.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.galnefen.lordania.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 
 * 密码安全键盘
 * 
 */
public class RandomKeyboardHelper {

	private View rootView;
	private Context context;
	private Keyboard keyboard;
	private KeyboardView keyboardView;

	/**
	 * Package-private, so other classes in this package can reach the edit field and its inner
	 * EditText.
	 */
	SecurityPasswordEditText passwordEdit;
	EditText securityEdit;

	public RandomKeyboardHelper(View v, Context context,
                                SecurityPasswordEditText securityPasswordEdit) {
		this.rootView = v;
		this.context = context;
		this.passwordEdit = securityPasswordEdit;
		this.securityEdit = securityPasswordEdit.getSecurityEdit();
		keyboard = new Keyboard(context, R.xml.symbols);

		keyboardView = (KeyboardView) v.findViewById(R.id.keyboard_view);

		// 初始化键盘布局
		shuffleKeys();

		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		// keyActionListener is a field initialiser declared further down, but Java runs field
		// initialisers before the constructor body, so it is already set here.
		keyboardView.setOnKeyboardActionListener(keyActionListener);

	}

	/**
	 * 是否是数字
	 */
	private boolean isDigit(String number) {
		String mun = "0123456789";
		// This is a substring test: a label counts if it occurs anywhere in the digit string,
		// which every single digit does.
		return mun.indexOf(number) > -1 ? true : false;
	}

	/**
	 * 对数字键盘的键值进行重排
	 */
	private void shuffleKeys() {
		List<Keyboard.Key> keys = keyboard.getKeys();

		List<Keyboard.Key> digitKeys = new ArrayList<Keyboard.Key>();
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i).label != null
					&& isDigit(keys.get(i).label.toString())) {
				digitKeys.add(keys.get(i));
			}
		}

		int size = digitKeys.size();
		List<KeyItem> shuffledlist = new ArrayList<KeyItem>();

		LinkedList<KeyItem> sortedList = new LinkedList<KeyItem>();
		for (int i = 0; i < size; i++) {
			// Code 48 + i is the character code of digit i; for example i = 3 gives 51, the code
			// of '3'. Labels run from "0" to size − 1.
			sortedList.add(new KeyItem(i + 48, String.valueOf(i)));
		}

		// 打乱数字顺序
		int index = 0;
		Random random = new Random();
		for (int i = 0; i < size; i++) {
			// Draws without replacement: step i picks one of the size − i items still left and
			// removes it, so each digit is used exactly once. With 10 keys the draws come from 10,
			// 9, … 1 remaining items.
			index = random.nextInt(size - i);
			shuffledlist.add(new KeyItem(sortedList.get(index).getCode(),
					sortedList.get(index).getLabel()));
			sortedList.remove(index);
		}

		// Digit keys are relabelled in the order getKeys returned them; codes[0] changes together
		// with the label so a press reports the digit that is shown.
		for (int i = 0; i < digitKeys.size(); i++) {
			digitKeys.get(i).label = shuffledlist.get(i).getLabel();
			digitKeys.get(i).codes[0] = shuffledlist.get(i).getCode();
		}

		// Setting the keyboard again makes the view pick up the changed labels.
		keyboardView.setKeyboard(keyboard);
	}

	/**
	 * 数字键盘动作监听
	 */
	private KeyboardView.OnKeyboardActionListener keyActionListener = new SecurityKeyboardActionListener(
			this);

	/**
	 * 显示
	 */
	public void show() {

		// 显示键盘
		int visibility = keyboardView.getVisibility();
		// A view that is already VISIBLE is left untouched.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}

	}
}
