/*
 * Shows a bottom popup holding a password field and a shuffled digit keyboard, and forwards the
 * entered value to a PasswordKeyboardListener. show builds everything only when popupWindow is
 * null. The completion, close and outside-click listeners each dismiss the popup and reset
 * popupWindow to null, so the next show builds a new view with a newly shuffled keyboard. The
 * input listener is read at each callback, so it can be set before or after show.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnefen.lordania.R;

import java.lang.reflect.Method;

/**
 * 
 * 交易密码键盘
 * 
 */
public class PayKeyboard {

    /**
     * Null means closed and non-null means a popup is built and showing; package-private so the
     * listener classes can reset it.
     */
    PopupWindow popupWindow = null;

    PasswordKeyboardListener inputListener;

    public void show(Context context, Activity activity, LinearLayout keyboardContainer) {
        if (popupWindow == null) {
            View contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.pay_keyboard_trade_key_layout, null);

            LinearLayout payKeyboardOutLayout = (LinearLayout) contentView.findViewById(R.id.pay_keyboard_outlayout);

            SecurityPasswordEditText passwordEdit = (SecurityPasswordEditText) contentView
                    .findViewById(R.id.my_edit);
            TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_close);

            // Keeps the system soft keyboard hidden in the hosting activity's window.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // setShowSoftInputOnFocus(false) is called through reflection so focusing the password
            // field does not raise the system keyboard; if the lookup or the call fails, the
            // exception is printed and the popup is still built.
            Method method = null;
            try {
                method = passwordEdit.getClass().getMethod(
                        "setShowSoftInputOnFocus",
                        new Class[] { Boolean.TYPE });
                method.setAccessible(true);
                method.invoke(passwordEdit, new Object[] { Boolean.valueOf(false) });
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {

                e.printStackTrace();
            } catch (Exception e) {

                e.printStackTrace();
            }

            RandomKeyboardHelper keyboard = new RandomKeyboardHelper(contentView, context, passwordEdit);
            keyboard.show();

            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup receives input; outside touches are also delivered to it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            final PopupWindow shownWindow = popupWindow;
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popupWindow == shownWindow) {
                        popupWindow = null;
                    }
                }
            });

            popupWindow.showAtLocation(keyboardContainer, Gravity.BOTTOM, 0, 0);
            // Listeners are attached after the popup is shown, and all share this PayKeyboard so
            // they can clear popupWindow.
            passwordEdit.setSecurityEditCompleListener(new PasswordInputListener(this));
            tvCancel.setOnClickListener(new CloseClickListener(this));
            payKeyboardOutLayout.setOnClickListener(new OutsideClickListener(this));
        }
    }

    public void setInputListener(PasswordKeyboardListener inputListener) {
        this.inputListener = inputListener;
    }
}
