package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galnefen.lordania.util.DeviceUtils;
import com.seldavex.mymypai.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

/** An expired wallet session sends the user back to the cashier; CircleLoading hands an order to the wallet app. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void expiredSessionClearsTokenAndCookieAndRestartsTheCashier() {
        AtomicReference<String> result = new AtomicReference<>();
        String mobile = Cashier.newMobile();
        Cashier.register(mobile, "abc123", "246810");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CashierActivity cashier = Cashier.pay(host, Cashier.order("40.00"), result);
        LoginFragment2 login = Cashier.walletLogin(cashier);
        login.accountInput.setText(mobile);
        login.passwordInput.setText("abc123");
        ((android.view.View) Cashier.field(login, "loginButton")).performClick();
        Servers.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The session ends on the gateway (another sign-in, a timeout) before the pay screen asks for the account.
        DeviceUtils.putPref(cashier, "DXCFG_LORDANIA_LOGIN_TOKEN", "expired");
        DeviceUtils.putPref(cashier, "DXCFG_LORDANIA_HTTP_COOKIE", "JSESSIONID=old");
        PayActivity pay = Cashier.follow(cashier, PayActivity.class);

        ShadowActivity.IntentForResult restart = Cashier.startedForResult(pay, CashierActivity.class);
        assertEquals(566235, restart.requestCode);
        assertEquals("40.00", restart.intent.getStringExtra("orderAmount"));
        assertEquals("", DeviceUtils.getPref(pay, "DXCFG_LORDANIA_LOGIN_TOKEN"));
        assertEquals("", DeviceUtils.getPref(pay, "DXCFG_LORDANIA_HTTP_COOKIE"));

        // Backing out of the new cashier closes the pay screen too, with the cancel result.
        CashierActivity again = Robolectric.buildActivity(CashierActivity.class, restart.intent).setup().get();
        again.onBackPressed();
        shadowOf(pay).receiveResult(restart.intent, shadowOf(again).getResultCode(), null);
        assertTrue(pay.isFinishing());
        assertTrue(Cashier.result(result), Cashier.result(result).startsWith("resultStatus={6001};"));
    }

    @Test
    public void circleLoadingHandsTheOrderToTheWalletAppAndKeepsItsResult() {
        Intent order = new Intent().putExtra("orderId", "SDK-W1").putExtra("orderAmount", "9.90");
        CircleLoading loading = Robolectric.buildActivity(CircleLoading.class, order).setup().get();
        ShadowActivity.IntentForResult toWallet = shadowOf(loading).getNextStartedActivityForResult();
        assertNotNull(toWallet);
        assertEquals(0x8EC7, toWallet.requestCode);
        assertEquals("com.stc_android", toWallet.intent.getComponent().getPackageName());
        assertEquals("SDK-W1", toWallet.intent.getStringExtra("orderId"));

        shadowOf(loading).receiveResult(toWallet.intent, 36551,
                new Intent().putExtra("lordaNiaResult", "resultStatus={6001};memo={取消支付};result={}"));
        assertEquals("resultStatus={6001};memo={取消支付};result={}", DeviceUtils.getPref(loading, "lordaNiaResult"));
        assertTrue(loading.isFinishing());

        // backing out of the wallet app gives no result intent; the screen still closes
        CircleLoading backedOut = Robolectric.buildActivity(CircleLoading.class, order).setup().get();
        shadowOf(backedOut).receiveResult(shadowOf(backedOut).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(backedOut.isFinishing());
    }
}
