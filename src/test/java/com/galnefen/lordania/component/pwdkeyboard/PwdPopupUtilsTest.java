package com.galnefen.lordania.component.pwdkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PwdPopupUtilsTest {

    @Test
    public void typingOnTheShuffledPadFillsTheFieldAndClosesAtSixDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        EditText field = new EditText(activity);
        parent.addView(field);
        activity.setContentView(parent);

        PwdPopupUtils pad = new PwdPopupUtils(field);
        pad.showPopup(activity, activity, parent);
        PopupWindow window = pad.window;
        List<TextView> keys = new ArrayList<>();
        collectDigitKeys(window.getContentView(), keys);
        assertEquals(10, keys.size());

        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            TextView key = keys.get(i);
            typed.append(key.getText());
            key.performClick();
            if (i < 5) {
                assertEquals(typed.toString(), field.getText().toString());
            }
        }
        assertEquals(typed.toString(), field.getText().toString());
        assertFalse(window.isShowing());
        assertNull(pad.window);
    }

    @Test
    public void aPadClosedByBackOrATouchOutsideOpensAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        activity.setContentView(parent);
        PwdPopupUtils pad = new PwdPopupUtils(new EditText(activity));
        pad.showPopup(activity, activity, parent);
        pad.window.dismiss(); // what the popup itself does on back or a touch outside

        pad.showPopup(activity, activity, parent);
        assertTrue(pad.window.isShowing());
    }

    private static void collectDigitKeys(View view, List<TextView> keys) {
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("[0-9]")) {
            keys.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDigitKeys(((ViewGroup) view).getChildAt(i), keys);
            }
        }
    }
}
