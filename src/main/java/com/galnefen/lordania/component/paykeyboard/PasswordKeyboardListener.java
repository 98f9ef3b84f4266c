/*
 * Client callback set through PayKeyboard.setInputListener; it receives each value the password
 * field reports.
 */
package com.galnefen.lordania.component.paykeyboard;

public interface PasswordKeyboardListener {

    void onKeyboardInput(String password);
}
