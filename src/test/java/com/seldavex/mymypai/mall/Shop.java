package com.seldavex.mymypai.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.zhy.http.okhttp.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the mall tests: a fresh signed-in user, and arranging state through the real ApiClient. */
final class Shop {

    private Shop() {
    }

    /** Registers a new phone number through ApiClient (with the code the server texted) and logs it in. */
    static String newUser() {
        String tel = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
        call(cb -> ApiClient.sendVerifyCode(RuntimeEnvironment.getApplication(), tel, "1", cb));
        String code = Servers.backend().lastSmsCode(tel);
        ok(call(cb -> ApiClient.register(RuntimeEnvironment.getApplication(), tel, "123456", code, "", cb)));
        Servers.logIn(tel, "123456");
        return tel;
    }

    /**
     * Starts the home screen, which stays underneath as in the app and reloads the user's profile
     * whenever a screen posts refresh_user_info, then logs in through the login screen.
     */
    static HomeActivity homeAndLogIn(String tel) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Servers.logIn(tel, "123456");
        Servers.await(() -> tel.equals(MySelfInfo.getInstance().getUser().getTel()));
        return home;
    }

    /** Saves a shipping address and a real name for the signed-in user, then reloads the profile as the home screen does. */
    static void addressAndRealName(String name) {
        Context app = RuntimeEnvironment.getApplication();
        ok(call(cb -> ApiClient.saveAddress(app, name, "13911112222", "440000", "440300", "440305", "科技园1号", "", cb)));
        ok(call(cb -> ApiClient.saveRealName(app, name, "440305199003035678", cb)));
        JSONObject info = ok(call(cb -> ApiClient.getUserInfo(app, cb)));
        MySelfInfo.getInstance().setUser(app, info.getJSONObject("userInfoMap").toJavaObject(UserEntity.class));
    }

    /** The signed-in user's won auction rounds (我拍中) as the server lists them. */
    static JSONArray wonRounds() {
        JSONObject reply = call(cb -> ApiClient.getMyBids(RuntimeEnvironment.getApplication(), "2", 1, cb));
        ok(reply);
        return reply.getJSONArray("data");
    }

    /** The order as the server holds it. */
    static JSONObject order(String orderId) {
        return ok(call(cb -> ApiClient.getOrderDetail(RuntimeEnvironment.getApplication(), orderId, cb))).getJSONObject("order");
    }

    /**
     * Waits for a payment started from the given screen to end; where the cashier SDK opens its
     * cashier, the user leaves it with Back without paying.
     */
    @SuppressWarnings("unchecked")
    static void leaveCashierUnpaid(Activity payer, BooleanSupplier done) {
        Servers.await(() -> done.getAsBoolean() || cashier(payer) != null);
        Intent cashier = cashier(payer);
        if (cashier != null) {
            try {
                Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(CASHIER), cashier).setup().get();
                screen.onBackPressed();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            Servers.await(done);
        }
    }

    private static final String CASHIER = "com.lordania.app.CashierActivity";

    private static Intent cashier(Activity payer) {
        Intent next = shadowOf(payer).peekNextStartedActivity();
        return next != null && next.getComponent() != null && CASHIER.equals(next.getComponent().getClassName()) ? next : null;
    }

    interface Request {
        void send(StringCallback callback);
    }

    /** Sends one ApiClient request and waits for its reply. */
    static JSONObject call(Request request) {
        return Servers.reply(request::send);
    }

    /** The data of a reply that must have succeeded. */
    static JSONObject ok(JSONObject reply) {
        if (!"200".equals(reply.getString("code"))) {
            throw new AssertionError("request failed: " + reply);
        }
        Object data = reply.get("data");
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }
}
