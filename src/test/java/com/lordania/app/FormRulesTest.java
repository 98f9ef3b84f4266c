package com.lordania.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.util.Validator;
import com.seldavex.mymypai.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The phone, password and nickname rules of the cashier's forms: checked before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    private static boolean dialogSays(String message) {
        return Cashier.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message);
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(Validator.isMobileNumber("13912345678"));
        assertFalse(Validator.isMobileNumber("12912345678"));
        assertTrue(Validator.isValidPassword("abc123"));
        assertFalse(Validator.isValidPassword("abc_123"));
        assertTrue(Validator.isChineseName("新用户"));
        assertFalse(Validator.isChineseName("新user"));

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                new Intent().putExtra("orderId", "SDK-F1")).setup().get();
        LoginFragment2 login = Cashier.walletLogin(cashier);
        View loginButton = (View) Cashier.field(login, "loginButton");
        login.accountInput.setText("1391234567");
        login.passwordInput.setText("abc123");
        loginButton.performClick();
        assertTrue(dialogSays("请输入正确的手机号码"));
        login.accountInput.setText("13912345678");
        login.passwordInput.setText("abc12");
        loginButton.performClick();
        assertTrue(dialogSays("密码应该在6-20位字符之间"));
        assertEquals(null, Cashier.field(login, "loadingDialog")); // nothing was sent
    }

    @Test
    public void nicknameAndPayPasswordRulesOfTheSecondRegistrationStep() {
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class,
                new Intent().putExtra("orderId", "SDK-F2")).setup().get();
        SetNicknameFragment step2 = new SetNicknameFragment();
        Bundle args = new Bundle();
        args.putString("mobile", "13912345678");
        step2.setArguments(args);
        cashier.getSupportFragmentManager().beginTransaction().replace(ResIds.containerId, step2).commit();
        Servers.await(() -> step2.getView() != null);
        EditText nickname = (EditText) Cashier.field(step2, "nicknameEdit");
        EditText payPassword = (EditText) Cashier.field(step2, "passwordEdit");
        View submit = (View) Cashier.field(step2, "submitButton");

        payPassword.setText("135790");
        nickname.setText("nick");
        submit.performClick();
        assertTrue(dialogSays("请正确输入中文昵称"));
        nickname.setText("新");
        submit.performClick();
        assertTrue(dialogSays("昵称不少于2个中文字符"));
        nickname.setText("一二三四五六七八九十一");
        submit.performClick();
        assertTrue(dialogSays("昵称不超过10个中文字符"));
        nickname.setText("新用户");
        payPassword.setText("13579");
        submit.performClick();
        assertTrue(dialogSays("支付密码应为6位数"));
        assertEquals(null, step2.dialog); // the confirm dialog (which sends) never opened
    }
}
