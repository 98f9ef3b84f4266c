/*
 * Restricts a password field to the characters returned by getAcceptedChars; NumberKeyListener
 * drops any other typed character.
 */
package com.lordania.app;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class PasswordKeyListener extends NumberKeyListener {
    final LoginFragment2 fragment;
    PasswordKeyListener(LoginFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    protected char[] getAcceptedChars(){
        char[] acceptedChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@#$%^&amp;*()_+.[]|".toCharArray();
        return acceptedChars;
    }

    @Override
    public int getInputType(){
        // Text input class, so the soft keyboard shows letters rather than a numeric pad.
        return InputType.TYPE_CLASS_TEXT;
    }
}
