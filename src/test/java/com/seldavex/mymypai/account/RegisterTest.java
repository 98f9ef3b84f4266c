package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.lg.RegisterActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    @Test
    public void registeringWithTheServersSmsCodeLogsTheNewUserIn() {
        HomeActivity home = Accounts.profileTab();
        String tel = Accounts.freshPhone();

        // login -> register, code from the server, both screens close, the profile shows the new user
        Accounts.registerFromProfile(home, tel, "abc123", "INV42");

        assertTrue(MySelfInfo.getInstance().isLogin());
        assertEquals(tel, MySelfInfo.getInstance().getUser().getTel());
        assertEquals("INV42", MySelfInfo.getInstance().getUser().getInvitation_code());
    }

    @Test
    public void theFormAndTheServerRejectBadInput() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Accounts.type(reg, R.id.phoneEt, "23800000001");
        reg.findViewById(R.id.getCodeTv).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        String tel = Accounts.freshPhone();
        Accounts.type(reg, R.id.phoneEt, tel);
        reg.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Accounts.type(reg, R.id.signEt, "000000");
        Accounts.type(reg, R.id.newPwdEt, "12345");
        reg.findViewById(R.id.submitBtn).performClick();
        assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());
        Accounts.type(reg, R.id.newPwdEt, "abc123");
        Accounts.type(reg, R.id.oncePwdEt, "abc124");
        reg.findViewById(R.id.submitBtn).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        // a code the server never sent
        Accounts.type(reg, R.id.oncePwdEt, "abc123");
        Accounts.requestCode(reg, tel);
        Accounts.type(reg, R.id.signEt, Servers.backend().lastSmsCode(tel).equals("000000") ? "000001" : "000000");
        reg.findViewById(R.id.submitBtn).performClick();
        Servers.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        assertFalse(MySelfInfo.getInstance().isLogin());

        // a phone that already has an account gets no code
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Accounts.type(again, R.id.phoneEt, "13800000002");
        again.findViewById(R.id.getCodeTv).performClick();
        Servers.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.findViewById(R.id.getCodeTv).isClickable());
    }
}
