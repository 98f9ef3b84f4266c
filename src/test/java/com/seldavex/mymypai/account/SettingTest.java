package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.SettingMainActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    private static String label(SettingMainActivity s) {
        return ((TextView) s.findViewById(R.id.lgOrOutBtn)).getText().toString();
    }

    @Test
    public void loggingOutClearsTheUserAndTheProfileThenTheButtonOpensLogin() {
        Servers.logIn("13800000003", "123456");
        ActivityController<HomeActivity> home = Accounts.profileTabController();
        Servers.await(() -> "13800000003".equals(MySelfInfo.getInstance().getUser().getTel()));
        assertEquals("已绑定手机号", Accounts.text(home.get(), R.id.isBandPhoneTv));
        home.get().findViewById(R.id.settingView).performClick();
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class,
                Servers.startedActivity(home.get(), SettingMainActivity.class)).setup().get();
        assertEquals("退出登录", label(settings));

        settings.findViewById(R.id.lgOrOutBtn).performClick();
        Accounts.press("确认");
        assertFalse(MySelfInfo.getInstance().isLogin());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0)
                .getString("user_token", "x"));
        assertTrue(settings.isFinishing());
        home.pause().resume();
        assertEquals("点击登录", Accounts.text(home.get(), R.id.nickTv));

        SettingMainActivity again = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        assertEquals("登录", label(again));
        again.findViewById(R.id.lgOrOutBtn).performClick();
        assertNotNull(Servers.startedActivity(again, LoginActivity.class));
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirmation() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.curshTv);
        assertEquals("4.00K", size.getText().toString());

        settings.findViewById(R.id.clearCurshView).performClick();
        Accounts.press("取消");
        assertTrue(cached.exists());
        settings.findViewById(R.id.clearCurshView).performClick();
        Accounts.press("清除");
        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void theVersionCheckOffersTheServersNewerVersionOnlyToOlderApps() throws Exception {
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        settings.findViewById(R.id.checkUpView).performClick();
        Servers.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // an installed build older than the server's latest
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        info.versionCode = 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.checkUpView).performClick();
        Servers.await(() -> ShadowDialog.getLatestDialog() != before
                && Accounts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本V.1.0") != null);
        Accounts.press("升级");
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Servers.backend().baseUrl() + "static/download.html", download.getDataString());

        // a failed check whose data is a plain message, not JSON
        java.lang.reflect.Constructor<?> callback = Class.forName(SettingMainActivity.class.getName() + "$VersionCheckCallback")
                .getDeclaredConstructor(SettingMainActivity.class);
        callback.setAccessible(true);
        ((StringCallback) callback.newInstance(settings)).onResponse("{\"code\":\"500\",\"msg\":\"维护中\",\"data\":\"系统维护中\"}", 0);
        assertEquals("检测失败", ShadowToast.getTextOfLatestToast());
    }
}
