/*
 * Forwards every value from the password field to the client listener, if one is set, and closes
 * the popup only when the value is exactly six characters; for example, "12345" is reported but
 * the popup stays open.
 */
package com.galnefen.lordania.component.paykeyboard;

class PasswordInputListener implements PasswordCompleteListener {
    final PayKeyboard popup;

    PasswordInputListener(PayKeyboard popup) {
        this.popup = popup;
    }

    @Override
    public void onPasswordCompleted(String password) {
        if (popup.inputListener != null)
            popup.inputListener.onKeyboardInput(password);
        if (password.length() == 6) {
            popup.popupWindow.dismiss();
            popup.popupWindow = null;
        }
    }
}
