package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    @Test
    public void loggingInFromTheProfileTabShowsTheUsersProfile() {
        HomeActivity home = Accounts.profileTab();
        assertEquals("点击登录", Accounts.text(home, R.id.nickTv));

        home.findViewById(R.id.personView).performClick();
        Intent toLogin = Servers.startedActivity(home, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Accounts.type(login, R.id.phoneEt, "13800000001");
        Accounts.type(login, R.id.pwdEt, "123456");
        login.findViewById(R.id.loginTv).performClick();
        Servers.await(login::isFinishing);

        Servers.await(() -> "小拍".equals(Accounts.text(home, R.id.nickTv)));
        assertEquals("已绑定手机号", Accounts.text(home, R.id.isBandPhoneTv));
        assertEquals("已认证", Accounts.text(home, R.id.realNameTv));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Accounts.type(login, R.id.phoneEt, "13800000001");
        Accounts.type(login, R.id.pwdEt, "654321");
        login.findViewById(R.id.loginTv).performClick();
        Servers.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(MySelfInfo.getInstance().isLogin());
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.loginTv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        Accounts.type(login, R.id.phoneEt, "1380000000");
        login.findViewById(R.id.loginTv).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        Accounts.type(login, R.id.phoneEt, "13800000001");
        login.findViewById(R.id.loginTv).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        Accounts.type(login, R.id.pwdEt, "123456");
        login.findViewById(R.id.checkIv).performClick();
        login.findViewById(R.id.loginTv).performClick();
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(MySelfInfo.getInstance().isLogin());
    }

    @Test
    public void weChatAndQqSignInReportThatTheUserIsNotSignedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weixinLg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.qqLg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
        assertFalse(MySelfInfo.getInstance().isLogin());
    }
}
