/*
 * Key listener for a register-fragment input field that takes its accepted characters from
 * getAcceptedChars and reports plain text as its input type.
 */
package com.lordania.app;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class BlankNumberKeyListener extends NumberKeyListener {
	
	final CashierRegisterFragment fragment;
	
	BlankNumberKeyListener(CashierRegisterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
   	protected char[] getAcceptedChars() { 
        char[] numberChars = "".toCharArray();  
        return numberChars;  
    } 
   
    @Override 
    public int getInputType() { 
        return InputType.TYPE_CLASS_TEXT;  
    } 
}
