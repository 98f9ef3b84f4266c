package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.seldavex.mymypai.Servers;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Paying by bank card and recharging the wallet, both through the UnionPay plugin stand-in (which pays nothing). */
@RunWith(RobolectricTestRunner.class)
public class CardAndRechargeTest {

    private final AtomicReference<String> result = new AtomicReference<>();

    /** Runs the plugin screen the activity started and hands its answer back, as the system would. */
    private static void runPlugin(Activity from) {
        ShadowActivity.IntentForResult started = Cashier.startedForResult(from, UPPayAssistEx.PluginActivity.class);
        UPPayAssistEx.PluginActivity plugin = Robolectric.buildActivity(UPPayAssistEx.PluginActivity.class, started.intent).setup().get();
        shadowOf(from).receiveResult(started.intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    }

    @Test
    public void bankCardPaymentAfterThePhoneCheckEndsUnpaid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CashierActivity cashier = Cashier.pay(host, Cashier.order("25.00"), result);
        LoginFragment2 login = Cashier.walletLogin(cashier);
        Cashier.tap(login.getView(), FragmentSwitchTouchListener.class);
        BindCardPhoneFragment phone = (BindCardPhoneFragment) Cashier.shown(cashier);

        String mobile = Cashier.newMobile();
        ((EditText) Cashier.field(phone, "phoneEdit")).setText(mobile);
        phone.sendCodeButton.performClick();
        Servers.await(() -> "验证码已发送到您的手机".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) Cashier.field(phone, "codeEdit")).setText(Servers.gateway().verificationCode(mobile));
        phone.submitButton.performClick();
        Servers.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        PayByBankCardActivity card = Cashier.follow(cashier, PayByBankCardActivity.class);
        assertTrue(cashier.isFinishing());

        ((View) Cashier.field(card, "submitButton")).performClick();
        runPlugin(card);
        assertEquals("6001", card.resultStatus);

        // the plugin's paid answer, given by the test, twice: each one starts a new result poll
        Intent paid = new Intent().putExtra("pay_result", "success");
        card.onActivityResult(0, Activity.RESULT_OK, paid);
        card.pollTimer.cancel(); // as a final poll answer does
        card.onActivityResult(0, Activity.RESULT_OK, paid);
        card.pollTimer.cancel();
        card.finish();
        assertTrue(Cashier.result(result), Cashier.result(result).startsWith("resultStatus={6001};"));
    }

    @Test
    public void rechargeFromThePayScreenKeepsToTheLimitsAndEndsUnpaid() {
        String mobile = Cashier.newMobile();
        Cashier.register(mobile, "abc123", "246810");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity pay = Cashier.logIn(Cashier.pay(host, Cashier.order("60.00"), result), mobile, "abc123");
        Cashier.withText(pay.rootLayout, "充值").performClick();
        Servers.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Recharge2Qifenpay recharge = Cashier.follow(pay, Recharge2Qifenpay.class);
        assertTrue(Cashier.texts(recharge.getWindow().getDecorView())
                .contains("单笔充值最小金额50元，本次可充值最大金额2000元，账户余额上限为5000元"));

        View submit = (View) Cashier.field(recharge, "submitButton");
        recharge.amountInput.setText("3000");
        submit.performClick();
        assertTrue(Cashier.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("超过可充值最大金额2000"));
        ((View) Cashier.field(recharge, "amount100Button")).performClick();
        assertEquals("100", recharge.amountInput.getText().toString());
        submit.performClick();
        runPlugin(recharge);
        assertTrue(recharge.tradeNote != null);                 // the gateway took the recharge order
        assertEquals(null, Cashier.field(recharge, "queryTimer")); // no result polling: nothing was paid

        recharge.finish();
        pay.finish();
        assertTrue(Cashier.result(result), Cashier.result(result).startsWith("resultStatus={6001};"));
    }
}
