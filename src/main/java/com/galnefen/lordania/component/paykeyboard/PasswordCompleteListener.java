/*
 * Callback implemented by PasswordInputListener and registered on the SecurityPasswordEditText in
 * PayKeyboard.show.
 */
package com.galnefen.lordania.component.paykeyboard;

public interface PasswordCompleteListener {

    void onPasswordCompleted(String password);
}
