package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.app.MobileFragment;
import com.seldavex.mymypai.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Wallet login (LoginFragment2, MobileFragment) and paying from the balance with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {

    private Activity host;
    private final AtomicReference<String> result = new AtomicReference<>();

    @Before
    public void setUp() {
        Servers.gateway();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void balancePaymentWithTheTradePasswordIsRefusedAndPayReturnsUnpaid() {
        String mobile = Cashier.newMobile();
        Cashier.register(mobile, "abc123", "246810");
        CashierActivity cashier = Cashier.pay(host, Cashier.order("30.00"), result);
        PayActivity pay = Cashier.logIn(cashier, mobile, "abc123");
        assertTrue(cashier.isFinishing());
        Servers.await(() -> "0.00元".equals(pay.cardValue.getText().toString()));
        assertEquals("钱包用户", pay.balanceValue.getText().toString());

        Cashier.withText(pay.rootLayout, "确认付款").performClick();
        pay.passwordInput.performClick();
        Cashier.typeOnPad("246810");
        assertEquals("246810", pay.passwordInput.getText().toString());
        Cashier.withText(pay.paymentDialog.getWindow().getDecorView(), "确认支付").performClick();
        Servers.await(() -> "4000".equals(pay.resultCode));
        assertEquals("支付失败！账户余额不足", ShadowToast.getTextOfLatestToast());

        pay.finish(); // back: the system finishes the screen (Robolectric's task manager leaves it to us)
        assertEquals("resultStatus={4000};memo={账户余额不足};result={}", Cashier.result(result));
    }

    @Test
    public void wrongPasswordShowsTheGatewaysMessageOnBothLoginPages() {
        String mobile = Cashier.newMobile();
        Cashier.register(mobile, "abc123", "246810");
        CashierActivity cashier = Cashier.pay(host, Cashier.order("12.00"), result);
        LoginFragment2 login = Cashier.walletLogin(cashier);
        login.accountInput.setText(mobile);
        login.passwordInput.setText("abc999");
        ((View) Cashier.field(login, "loginButton")).performClick();
        Servers.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!cashier.isFinishing());
        cashier.onBackPressed();
        Servers.await(() -> Cashier.shown(cashier) instanceof PayResultFragment);
        cashier.onBackPressed();
        assertEquals("resultStatus={6001};memo={取消支付};result={}", Cashier.result(result));

        // MobileFragment, the same login page that nothing in the SDK opens, in a cashier's container.
        CashierActivity other = Robolectric.buildActivity(CashierActivity.class).setup().get();
        MobileFragment mobileLogin = new MobileFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("mobile", mobile);
        mobileLogin.setArguments(args);
        FragmentTransaction t = other.getSupportFragmentManager().beginTransaction();
        t.replace(ResIds.containerId, mobileLogin).commit();
        Servers.await(() -> mobileLogin.getView() != null);
        ShadowToast.reset();
        ((EditText) Cashier.field(mobileLogin, "passwordInput")).setText("xyz12345");
        ((View) Cashier.field(mobileLogin, "loginButton")).performClick();
        Servers.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
