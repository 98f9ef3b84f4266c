package com.lordania.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.remotecall.HttpClientService;
import com.galnefen.lordania.remotecall.bean.GetVerifyCodeRequest;
import com.galnefen.lordania.remotecall.bean.RegisterPithyRequest;
import com.seldavex.mymypai.Servers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the cashier SDK tests: an order paid through PayTask.pay, the cashier's screens, the pad. */
final class Cashier {

    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private Cashier() {
    }

    /** A fresh mobile number for a wallet account of one test. */
    static String newMobile() {
        return String.format("139%08d", next.incrementAndGet());
    }

    /** A host app order string in the form the app's backend hands out (see BackendServer.payString). */
    static String order(String amount) {
        try {
            return "orderId=SDK" + next.incrementAndGet() + "&merchant=mymypai&prodName="
                    + URLEncoder.encode("竞拍商品", "UTF-8") + "&orderAmount=" + amount;
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls PayTask.pay on a worker thread as ChongZhiMainActivity does; the result lands in result. */
    static CashierActivity pay(Activity host, String order, AtomicReference<String> result) {
        Servers.gateway();
        new Thread(() -> {
            try {
                result.set(new PayTask(host, "00").pay(order));
            } catch (InterruptedException e) {
                result.set("interrupted");
            }
        }).start();
        Servers.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Servers.startedActivity(host, CashierActivity.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
    }

    /** Waits (really: PayTask.pay looks every 500 ms) for the result string of PayTask.pay. */
    static String result(AtomicReference<String> result) {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            nap(100);
        }
        return result.get();
    }

    static void nap(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the activity started last for that class, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = Servers.startedActivity(from, screen);
        assertNotNull(screen.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the activity to start that screen for a result; returns the request (the started lists are shared). */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = {null};
        Servers.await(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i;
                 found[0] == null && (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (i.requestCode >= 0 && i.intent.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Fragment shown(CashierActivity cashier) {
        Servers.await(() -> true);
        return cashier.getSupportFragmentManager().findFragmentById(ResIds.containerId);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static <V extends View> V find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return (V) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), p);
                if (found != null) return found;
            }
        return null;
    }

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps (releases on) the row that carries a touch listener of that class. */
    static void tap(View root, Class<?> touchListener) {
        View row = find(root, v -> touchListener.isInstance(shadowOf(v).getOnTouchListener()));
        assertNotNull(touchListener.getSimpleName(), row);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Servers.await(() -> true);
    }

    /** Types the digits on the shuffled password pad that is showing. */
    static void typeOnPad(String digits) {
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : digits.toCharArray()) {
            withText(pad, String.valueOf(c)).performClick();
        }
    }

    /** A private view of a screen whose text is blank (hidden strings), so it can't be found by text. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the wallet login from the cashier's landing page. */
    static LoginFragment2 walletLogin(CashierActivity cashier) {
        tap(cashier.getWindow().getDecorView(), OrderDetailTouchListener.class);
        return (LoginFragment2) shown(cashier);
    }

    /** Logs in on the wallet login page; returns the pay screen it opens. */
    static PayActivity logIn(CashierActivity cashier, String mobile, String password) {
        LoginFragment2 login = walletLogin(cashier);
        login.accountInput.setText(mobile);
        login.passwordInput.setText(password);
        ((View) field(login, "loginButton")).performClick();
        Servers.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        return follow(cashier, PayActivity.class);
    }

    /** A wallet account made through the SDK's own gateway client (code, then the one-step registration). */
    static void register(String mobile, String password, String tradePwd) {
        Context app = RuntimeEnvironment.getApplication();
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        code.setMobile(mobile);
        code.setMsgId("web.act.reg");
        code.setUsage("register");
        new HttpClientService(app).send(code);
        RegisterPithyRequest reg = new RegisterPithyRequest();
        reg.setAccount(mobile);
        reg.setPassword(password);
        reg.setTradePwd(tradePwd);
        reg.setReTradePwd(tradePwd);
        reg.setVerifyCode(Servers.gateway().verificationCode(mobile));
        reg.setCustName("钱包用户");
        reg.setIsAgree("1");
        reg.setClientType("ANDROID");
        new HttpClientService(app).send(reg);
    }
}
