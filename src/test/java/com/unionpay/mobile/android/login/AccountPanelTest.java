package com.unionpay.mobile.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.unionpay.mobile.android.form.InputFormView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountPanelTest {

	@Test
	public void typedUserNameAndPasswordComeBackAndEmptyOneIsInvalid() {
		AccountPanel panel = AccountPanel.createBasic(RuntimeEnvironment.getApplication(), null, null);
		LoginView login = (LoginView) panel.getChildAt(0);
		EditText userName = (EditText) login.findViewWithTag("user_name");
		EditText password = (EditText) login.findViewWithTag("password");

		userName.setText("alice");
		password.setText("s3cret");
		InputFormView.InputResult result = login.getInputResult();
		assertEquals("alice", result.getValues().get("user_name"));
		assertEquals("s3cret", result.getValues().get("password"));
		assertEquals("alice", panel.getAccountName());
		assertTrue(login.isValid());

		password.setText("");
		assertFalse(login.isValid());
		password.setText("s3cret");
		userName.setText("");
		assertFalse(login.isValid());
	}
}
