package com.seldavex.mymypai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.app.activity.common.BeginnerGuideActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the start chain rests on: network check, version check, auto-login, first-run guide, skipping, expired session. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    private Application app;

    @Before
    public void setUp() {
        Servers.freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void withoutNetworkWelcomeShowsTheDialogAndItsButtonCloses() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<TextView> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(textOf(texts).contains("网络不可用"));
        for (TextView t : texts) {
            if (t.getText().toString().equals("确定")) t.performClick();
        }
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateWhichMayBeDeclined() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;

        WelcomeActivity upgrading = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Servers.await(() -> button("升级") != null);
        assertTrue(textOf(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("发现新版本V.1.0"));
        button("升级").performClick();
        assertTrue(upgrading.isFinishing());
        Intent download = shadowOf(upgrading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("static/download.html"));

        WelcomeActivity declining = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Servers.await(() -> button("取消") != null);
        button("取消").performClick();
        Servers.await(declining::isFinishing);
        assertEquals(".HomeActivity", started(declining).get(0));
    }

    @Test
    public void storedTokenIsKeptWhenTheServerKnowsItAndDroppedWhenNot() {
        String token = Servers.register("137" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L), "123456");
        MySelfInfo.getInstance().clearCache(app);
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("user_token", token).commit();
        reachHome();
        assertEquals(token, MySelfInfo.getInstance().getToken());

        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("user_token", "no-such-session").commit();
        reachHome();
        assertFalse(MySelfInfo.getInstance().isLogin());
        assertEquals("", app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_token", ""));
    }

    @Test
    public void guideShowsOnTheFirstRunUntilItIsFinished() {
        assertEquals(Arrays.asList(".HomeActivity", ".app.activity.common.BeginnerGuideActivity:true",
                ".app.activity.common.BeginnerGuideActivity:false"), reachHome());

        for (boolean beginnerGuide : new boolean[]{true, false}) {
            BeginnerGuideActivity guide = Robolectric.buildActivity(BeginnerGuideActivity.class,
                    new Intent(app, BeginnerGuideActivity.class).putExtra("BeginGuide", beginnerGuide)).setup().get();
            ViewPager pager = guide.findViewById(R.id.view_page);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            Servers.await(() -> visibleButton(pager, beginnerGuide ? "开始体验" : "立即体验") != null);
            visibleButton(pager, beginnerGuide ? "开始体验" : "立即体验").performClick();
            assertTrue(guide.isFinishing());
        }

        assertEquals(Arrays.asList(".HomeActivity"), reachHome());
    }

    @Test
    public void skippingTheCountdownOpensHomeAtOnceAndOnlyOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = welcome.findViewById(R.id.timeTv);
        Servers.await(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        assertTrue(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(".HomeActivity", ".app.activity.common.BeginnerGuideActivity:true",
                ".app.activity.common.BeginnerGuideActivity:false"), started(welcome));
    }

    @Test
    public void expiredSessionReturnsToWelcomeWithTheCacheCleared() {
        MySelfInfo.getInstance().setToken(app, "no-such-session");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Servers.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent welcome = Servers.startedActivity(home, WelcomeActivity.class);
        assertNotNull(welcome);
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(MySelfInfo.getInstance().isLogin());
        assertEquals("", app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_token", ""));
    }

    // ------------------------------------------------------------------ helpers

    /** Runs WelcomeActivity through its checks and countdown until it closes; the screens it opened, first first. */
    private static List<String> reachHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Servers.await(welcome::isFinishing);
        List<String> started = started(welcome);
        assertEquals(".HomeActivity", started.get(0));
        return started;
    }

    private static List<String> started(WelcomeActivity welcome) {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            started.add(0, i.getComponent().getShortClassName() + (i.hasExtra("BeginGuide") ? ":" + i.getBooleanExtra("BeginGuide", false) : ""));
        }
        return started;
    }

    /** The button of the shown dialog with that text, or null. */
    private static View button(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        for (TextView t : texts(dialog.getWindow().getDecorView())) {
            if (t.getText().toString().equals(text)) return t;
        }
        return null;
    }

    private static View visibleButton(ViewGroup pager, String text) {
        for (TextView t : texts(pager)) {
            if (t.getText().toString().equals(text) && t.isShown()) return t;
        }
        return null;
    }

    private static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static String textOf(List<TextView> texts) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : texts) sb.append(t.getText()).append('|');
        return sb.toString();
    }
}
