package com.seldavex.mymypai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import gateway.GatewayServer;

/**
 * Starts the backend and payment gateway stand-ins once for the test JVM, on free loopback ports, and
 * points the app's and the cashier SDK's address settings at them before the URL constants load. Also waits for replies that arrive on
 * other threads while Robolectric's main looper is paused.
 */
public final class Servers {

    private static BackendServer backend;
    private static GatewayServer gateway;

    private Servers() {
    }

    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("mymypai.baseUrl", backend.baseUrl());
            gateway = new GatewayServer();
            try {
                gateway.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            String gatewayUrl = "http://127.0.0.1:" + gateway.port() + "/";
            for (String setting : new String[] {"prodBaseUrl", "uatBaseUrl", "prodPayUrl", "uatPayUrl"}) {
                System.setProperty("lordania." + setting, gatewayUrl);
            }
        }
        return backend;
    }

    /** Stand-ins up, nobody logged in, and the permissions the start screen asks for granted. */
    public static void freshStart() {
        backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** The cashier SDK's payment gateway stand-in, started with the backend. */
    public static synchronized GatewayServer gateway() {
        backend();
        return gateway;
    }

    /** Logs in through the real login screen, as a user would; the token lands where the app keeps it. */
    public static void logIn(String tel, String password) {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText(tel);
        ((EditText) login.findViewById(R.id.pwdEt)).setText(password);
        login.findViewById(R.id.loginTv).performClick();
        await(login::isFinishing);
    }

    /** Registers a new phone through the app's API client (SMS code, then register); returns the session token. */
    public static String register(String tel, String password) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.seldavex.mymypai.http.ApiClient.sendVerifyCode(app, tel, "1", new Reply());
        await(() -> backend().lastSmsCode(tel) != null);
        Reply registered = new Reply();
        com.seldavex.mymypai.http.ApiClient.register(app, tel, password, backend().lastSmsCode(tel), "", registered);
        await(() -> registered.body != null);
        return com.alibaba.fastjson.JSON.parseObject(registered.body).getJSONObject("data").getString("token");
    }

    private static class Reply extends com.zhy.http.okhttp.callback.StringCallback {
        volatile String body;

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            body = "{}";
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
        }
    }

    /** The newest intent the activity started for the given screen, or null; drains the started list. */
    public static Intent startedActivity(Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (found == null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** Runs the main looper (and its clock, in small steps) until the condition holds, or fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
