/*
 * A demo activity that opens the pay keyboard popup when its button is tapped. It creates one
 * PayKeyboard, registers itself as the PasswordKeyboardListener, and lets
 * OpenKeyboardClickListener reach both the helper and the container the popup is anchored to.
 */
package com.galnefen.lordania.component.paykeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galnefen.lordania.R;

public class TestMainActivity extends  Activity implements PasswordKeyboardListener{

    /**
     * Package-private, along with the two views, so OpenKeyboardClickListener can reach them.
     */
    PayKeyboard popupHelper;


    Button openKeyboardButton;
    LinearLayout keyboardContainer;

    @Override
    public void onKeyboardInput(String password) {

        Toast.makeText(this, "回调密码"+password,
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_activity_main_layout);
        openKeyboardButton = (Button) findViewById(R.id.btn);

        popupHelper = new PayKeyboard();
        keyboardContainer = (LinearLayout) findViewById(R.id.lin);
        // The listener is registered before any click, so callbacks are wired by the time the
        // popup first opens.
        popupHelper.setInputListener(this);
        openKeyboardButton.setOnClickListener(new OpenKeyboardClickListener(this));

    }





}
