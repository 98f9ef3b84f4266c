package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.lg.BindPhoneActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    private static BindPhoneActivity openFromProfile(HomeActivity home) {
        home.findViewById(R.id.myPhoneView).performClick();
        return Robolectric.buildActivity(BindPhoneActivity.class,
                Servers.startedActivity(home, BindPhoneActivity.class)).setup().get();
    }

    @Test
    public void aPhoneIsUnboundThenAnotherBoundAndLogsIn() {
        HomeActivity home = Accounts.profileTab();
        String first = Accounts.freshPhone();
        Accounts.registerFromProfile(home, first, "abc123");

        BindPhoneActivity unbind = openFromProfile(home);
        assertEquals("解绑", ((TextView) unbind.findViewById(R.id.submitBtn)).getText().toString());
        assertEquals(first, ((TextView) unbind.findViewById(R.id.phoneEt)).getText().toString());
        Accounts.type(unbind, R.id.signEt, Accounts.requestCode(unbind, first));
        unbind.findViewById(R.id.submitBtn).performClick();
        Servers.await(unbind::isFinishing);
        assertEquals("", MySelfInfo.getInstance().getUser().getTel());

        String second = Accounts.freshPhone();
        BindPhoneActivity bind = openFromProfile(home);
        assertEquals("绑定", ((TextView) bind.findViewById(R.id.submitBtn)).getText().toString());
        Accounts.type(bind, R.id.phoneEt, second);
        Accounts.type(bind, R.id.signEt, Accounts.requestCode(bind, second));
        bind.findViewById(R.id.submitBtn).performClick();
        Servers.await(bind::isFinishing);
        assertEquals(second, MySelfInfo.getInstance().getUser().getTel());

        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
        Servers.logIn(second, "abc123");
        assertTrue(MySelfInfo.getInstance().isLogin());
    }

    @Test
    public void theFormAndTheServerRejectBadInput() {
        Servers.logIn("13800000003", "123456");
        MySelfInfo.getInstance().getUser().setTel("");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Accounts.type(bind, R.id.phoneEt, "1380000000a");
        bind.findViewById(R.id.getCodeTv).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        Accounts.type(bind, R.id.phoneEt, Accounts.freshPhone());
        bind.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // another user's phone cannot be bound
        Accounts.type(bind, R.id.phoneEt, "13800000002");
        bind.findViewById(R.id.getCodeTv).performClick();
        Servers.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }
}
