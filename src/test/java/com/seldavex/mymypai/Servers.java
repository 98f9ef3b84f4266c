package com.seldavex.mymypai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import gateway.GatewayServer;
import okhttp3.Call;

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
        Context app = RuntimeEnvironment.getApplication();
        reply(cb -> ApiClient.sendVerifyCode(app, tel, "1", cb));
        return reply(cb -> ApiClient.register(app, tel, password, backend().lastSmsCode(tel), "", cb))
                .getJSONObject("data").getString("token");
    }

    /** Sends one request through the app's API client and waits for its reply; a failed call reads as code "-1". */
    public static JSONObject reply(Consumer<StringCallback> request) {
        AtomicReference<String> body = new AtomicReference<>();
        request.accept(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JSONObject failed = new JSONObject();
                failed.put("code", "-1");
                failed.put("msg", String.valueOf(e));
                body.set(failed.toJSONString());
            }

            @Override
            public void onResponse(String response, int id) {
                body.set(response);
            }
        });
        await(() -> body.get() != null);
        return JSONObject.parseObject(body.get());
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
