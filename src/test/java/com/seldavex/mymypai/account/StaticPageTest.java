package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.SettingMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticPageTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    private static String load(Intent intent, String title) {
        StaticPageActivity page = Robolectric.buildActivity(StaticPageActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.topTitleTv)).getText().toString());
        WebView web = page.findViewById(R.id.mWebView);
        Servers.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl().substring(Servers.backend().baseUrl().length());
    }

    private static Intent from(android.app.Activity a, int row) {
        a.findViewById(row).performClick();
        return Servers.startedActivity(a, StaticPageActivity.class);
    }

    @Test
    public void eachRowLoadsThePageTheServerNamesForItsType() {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        assertEquals("static/about.html", load(from(settings, R.id.aboutView), "关于我们"));
        assertEquals("static/protocol.html", load(from(settings, R.id.serviceView), "服务协议"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("static/protocol.html", load(from(login, R.id.ruleView), "服务协议"));

        Intent guide = new Intent().putExtra("data_type", "xsbz");
        assertEquals("static/guide.html", load(guide, "详情"));
    }
}
