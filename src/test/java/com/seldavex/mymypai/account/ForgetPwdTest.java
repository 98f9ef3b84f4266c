package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.lg.ForgetPwdActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Before
    public void setUp() {
        Accounts.start();
    }

    @Test
    public void aPasswordResetBySmsCodeIsTheOneThatLogsIn() {
        String tel = Accounts.freshPhone();
        Accounts.registerFromProfile(Accounts.profileTab(), tel, "old123");
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetPwdTv).performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                Servers.startedActivity(login, ForgetPwdActivity.class)).setup().get();
        Accounts.type(forget, R.id.phoneEt, tel);
        Accounts.type(forget, R.id.signEt, Accounts.requestCode(forget, tel));
        Accounts.type(forget, R.id.newPwdEt, "new456");
        Accounts.type(forget, R.id.oncePwdEt, "new456");
        forget.findViewById(R.id.submitTv).performClick();
        Servers.await(forget::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        Accounts.type(login, R.id.phoneEt, tel);
        Accounts.type(login, R.id.pwdEt, "old123");
        login.findViewById(R.id.loginTv).performClick();
        Servers.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        Servers.logIn(tel, "new456");
        assertTrue(MySelfInfo.getInstance().isLogin());
    }

    @Test
    public void theFormAndTheServerRejectBadInput() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.findViewById(R.id.getCodeTv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Accounts.type(forget, R.id.phoneEt, "138000000011");
        forget.findViewById(R.id.submitTv).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        Accounts.type(forget, R.id.phoneEt, "13800000001");
        forget.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Accounts.type(forget, R.id.signEt, "123456");
        Accounts.type(forget, R.id.newPwdEt, "abc");
        forget.findViewById(R.id.submitTv).performClick();
        assertEquals("密码过于简单", ShadowToast.getTextOfLatestToast());

        // no account for this phone: the server sends no code
        Accounts.type(forget, R.id.phoneEt, Accounts.freshPhone());
        forget.findViewById(R.id.getCodeTv).performClick();
        Servers.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}
