package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.seldavex.mymypai.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Registering a wallet account in two steps from the cashier, the pay password typed on the pad. */
@RunWith(RobolectricTestRunner.class)
public class WalletRegisterTest {

    @Test
    public void registerInTwoStepsThenTheAccountLogsInAndPayReturnsCancel() {
        AtomicReference<String> result = new AtomicReference<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CashierActivity cashier = Cashier.pay(host, Cashier.order("18.00"), result);
        LoginFragment2 login = Cashier.walletLogin(cashier);
        ((View) Cashier.field(login, "altPayButton")).performClick();
        CashierRegisterFragment step1 = (CashierRegisterFragment) Cashier.shown(cashier);

        String mobile = Cashier.newMobile();
        step1.phoneEdit.setText(mobile);
        step1.getCodeButton.performClick();
        Servers.await(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        step1.codeEdit.setText(Servers.gateway().verificationCode(mobile));
        step1.passwordEdit.setText("abc123");
        step1.submitButton.performClick();
        Servers.await(() -> Cashier.shown(cashier) instanceof SetNicknameFragment);

        SetNicknameFragment step2 = (SetNicknameFragment) Cashier.shown(cashier);
        ((EditText) Cashier.field(step2, "nicknameEdit")).setText("新用户");
        EditText payPassword = (EditText) Cashier.field(step2, "passwordEdit");
        payPassword.performClick();
        Cashier.typeOnPad("135790");
        assertEquals("135790", payPassword.getText().toString());
        ((View) Cashier.field(step2, "submitButton")).performClick();
        assertTrue(step2.dialog.isShowing());
        step2.cancelButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(step2.dialog.isShowing());
        assertNull(step2.progressHelper); // nothing was submitted
        ((View) Cashier.field(step2, "submitButton")).performClick();
        step2.confirmButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Servers.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        PayActivity pay = Cashier.follow(cashier, PayActivity.class);
        Servers.await(() -> "新用户".equals(pay.balanceValue.getText().toString()));

        pay.finish();
        assertTrue(Cashier.result(result), Cashier.result(result).startsWith("resultStatus={6001};"));
    }
}
