package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.frame.base.utils.PreferencesUtils;
import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.common.HelpPageActivity;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.AddressActivity;
import com.seldavex.mymypai.app.activity.profile.NameAuthenticateActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileRowsTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    @Test
    public void rowsAskALoggedOutUserToLogInFirst() {
        HomeActivity home = Accounts.profileTab();
        home.findViewById(R.id.myAddressView).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(Servers.startedActivity(home, LoginActivity.class));
    }

    @Test
    public void anAddressIsPickedFromTheServersAreasAndSaved() {
        HomeActivity home = Accounts.profileTab();
        Accounts.registerFromProfile(home, Accounts.freshPhone(), "abc123");
        home.findViewById(R.id.myAddressView).performClick();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class,
                Servers.startedActivity(home, AddressActivity.class)).setup().get();

        Accounts.type(address, R.id.nameEt, "王五");
        Accounts.type(address, R.id.phoneEt, "1380000");
        address.findViewById(R.id.saveBtn).performClick();
        assertEquals("请填写正确的电话", ShadowToast.getTextOfLatestToast());
        Accounts.type(address, R.id.phoneEt, "13912345678");
        address.findViewById(R.id.saveBtn).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());

        TextView zone = address.findViewById(R.id.zoneEt);
        zone.performClick();
        Servers.await(() -> ShadowDialog.getLatestDialog() != null
                && Accounts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城市选择") != null);
        Accounts.press("确定");
        assertFalse(zone.getText().toString().isEmpty());
        Accounts.type(address, R.id.addressEt, "人民路1号");
        address.findViewById(R.id.saveBtn).performClick();
        Servers.await(address::isFinishing);

        Servers.await(() -> "人民路1号".equals(MySelfInfo.getInstance().getUser().getConsignee_detaile_address()));
        UserEntity user = MySelfInfo.getInstance().getUser();
        assertEquals("王五", user.getConsignee_name());
        assertEquals(zone.getText().toString(), user.getProvince_name() + user.getCity_name() + user.getCounty_name());
    }

    @Test
    public void aRealNameIsCheckedByTheServerAndSaved() {
        HomeActivity home = Accounts.profileTab();
        Accounts.registerFromProfile(home, Accounts.freshPhone(), "abc123");
        home.findViewById(R.id.realNameView).performClick();
        NameAuthenticateActivity auth = Robolectric.buildActivity(NameAuthenticateActivity.class,
                Servers.startedActivity(home, NameAuthenticateActivity.class)).setup().get();

        auth.findViewById(R.id.rightTv).performClick();
        assertEquals("请输入真实的姓名", ShadowToast.getTextOfLatestToast());
        Accounts.type(auth, R.id.nameEt, "王五");
        Accounts.type(auth, R.id.idNumberEt, "11010119900307");
        auth.findViewById(R.id.rightTv).performClick();
        Servers.await(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth.isFinishing());

        Accounts.type(auth, R.id.idNumberEt, "11010119900307123X");
        auth.findViewById(R.id.rightTv).performClick();
        Servers.await(auth::isFinishing);
        assertEquals("王五", MySelfInfo.getInstance().getUser().getReal_name());
    }

    @Test
    public void helpAndCustomerServicePagesOpenFromTheirRows() {
        Servers.logIn("13800000001", "123456");
        HomeActivity home = Accounts.profileTab();

        home.findViewById(R.id.helpView).performClick();
        HelpPageActivity help = Robolectric.buildActivity(HelpPageActivity.class,
                Servers.startedActivity(home, HelpPageActivity.class)).setup().get();
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(PreferencesUtils.getBoolean(help, "firstRun"));

        home.findViewById(R.id.kefuCenterView).performClick();
        StaticPageActivity kefu = Robolectric.buildActivity(StaticPageActivity.class,
                Servers.startedActivity(home, StaticPageActivity.class)).setup().get();
        WebView web = kefu.findViewById(R.id.mWebView);
        Servers.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(Servers.backend().baseUrl() + "static/kefu.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void inviteQqServiceAndWeiboRowsUseTheServersStaticInfo() throws Exception {
        Servers.logIn("13800000001", "123456");
        HomeActivity home = Accounts.profileTab();

        // invite: the share goes to WeChat, which answers (no client here) with an error
        home.findViewById(R.id.inviteFriendView).performClick();
        Servers.await(() -> logged("Wechat action 9 failed"));

        home.findViewById(R.id.kefuView).performClick();
        Servers.await(() -> "请先安装QQ客户端".equals(ShadowToast.getTextOfLatestToast()));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        home.findViewById(R.id.kefuView).performClick();
        Servers.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", chat.getDataString());

        home.findViewById(R.id.myWeiboView).performClick();
        assertTrue(logged("SinaWeibo action 8 failed"));
    }

    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR && item.msg.startsWith(start)) return true;
        }
        return false;
    }
}
