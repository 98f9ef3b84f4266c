package com.seldavex.mymypai.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.lg.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** Steps the account tests share: a logged-out start, the profile tab, and registering through the app. */
final class Accounts {

    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    private Accounts() {
    }

    /** Backend up, permissions granted, nobody logged in. */
    static void start() {
        Servers.freshStart();
    }

    /** A phone number no user has yet. */
    static String freshPhone() {
        return String.format("1370%07d", next.incrementAndGet() % 10_000_000);
    }

    /** The home screen with its profile tab ("我的") shown. */
    static HomeActivity profileTab() {
        return profileTabController().get();
    }

    static ActivityController<HomeActivity> profileTabController() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).select();
        Servers.await(() -> home.findViewById(R.id.nickTv) != null && home.findViewById(R.id.nickTv).isShown());
        return controller;
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code on the screen's "get code" button; returns the code the server sent. */
    static String requestCode(android.app.Activity a, String tel) {
        View getCode = a.findViewById(R.id.getCodeTv);
        getCode.performClick();
        Servers.await(() -> !getCode.isClickable());
        return Servers.backend().lastSmsCode(tel);
    }

    /**
     * Registers a new phone as a user would from the profile tab: a row opens login, login opens
     * registration; on success both close and the profile shows the new user.
     */
    static void registerFromProfile(HomeActivity home, String tel, String pwd) {
        registerFromProfile(home, tel, pwd, "");
    }

    static void registerFromProfile(HomeActivity home, String tel, String pwd, String inviteCode) {
        home.findViewById(R.id.personView).performClick();
        Intent toLogin = Servers.startedActivity(home, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.topRightTv).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                Servers.startedActivity(login, RegisterActivity.class)).setup().get();
        type(reg, R.id.phoneEt, tel);
        String code = requestCode(reg, tel);
        type(reg, R.id.signEt, code);
        type(reg, R.id.newPwdEt, pwd);
        type(reg, R.id.oncePwdEt, pwd);
        type(reg, R.id.inviteCodeEt, inviteCode);
        reg.findViewById(R.id.submitBtn).performClick();
        Servers.await(() -> reg.isFinishing() && login.isFinishing());
        String shown = "用户" + tel.substring(tel.length() - 4);
        Servers.await(() -> shown.equals(text(home, R.id.nickTv)));
    }

    /** Presses the button with this text in the newest dialog. */
    static void press(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), button);
        if (found == null) throw new AssertionError("no button " + button);
        found.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
