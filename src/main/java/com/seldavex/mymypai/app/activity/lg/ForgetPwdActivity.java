/*
 * Resets a forgotten password by phone. The code button requests a verification code of type "2",
 * and the submit button checks the phone, the code and the new password entered twice before
 * calling ApiClient.resetPassword. Both requests show a loading dialog that their callbacks hide,
 * and only a successful code request starts the 60-second timer that blocks the code button. A
 * "200" reset result closes the screen; any other code just shows the server message, with no
 * token refresh or forced return to WelcomeActivity.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.CheckUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {

	@Bind(R.id.btn_top_return) 		ImageView 				btnTopReturn;
	@Bind(R.id.topTitleTv) 			AutoMarqueeTextView 	topTitleTv;
	@Bind(R.id.phoneEt) 			EditText 				phoneEt;
	@Bind(R.id.signEt) 				EditText 				signEt;
	@Bind(R.id.newPwdEt) 			EditText 				newPwdEt;
	@Bind(R.id.oncePwdEt) 			EditText 				oncePwdEt;
	@Bind(R.id.getCodeTv) 			TextView 				getCodeTv;
	@Bind(R.id.submitTv) 			TextView 				submitTv;

	private ForgetCodeTimer codeTimer; 			// 计时器

	private String phone;                 		// 手机号
	private String newPassword; 				// 新密码
	private String confirmPassword; 			// 确认密码
	private String verifyCode; 					// 验证码



	@Override
	protected void initListeners() {
		btnTopReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 获取验证码，密码找回
		getCodeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = phoneEt.getText().toString().trim();
				if (StringUtils.isEmpty(phone)) {
					ToastUtils.show("请输入手机号");
				} else if (!CheckUtils.isPhoneNumber(phone)) {
					ToastUtils.show("手机号码格式错误");
				} else {
					showLoading("验证码获取中...");
					// The code type is fixed at "2" here, whatever the state of the screen.
					ApiClient.sendVerifyCode(mContext, phone, "2", new ForgetSendCodeCallback());
				}
			}
		});

		// 重置密码
		submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取用户输入的重置信息
				phone = phoneEt.getText().toString().trim(); 			// 手机号
				verifyCode = signEt.getText().toString().trim(); 		// 验证码
				newPassword = newPwdEt.getText().toString().trim(); 	// 新密码
				confirmPassword = oncePwdEt.getText().toString().trim(); // 确认密码

				// Checks stop at the first failure. Inputs are trimmed first, so "  abc12 " is 5
				// characters and gets "密码过于简单" before the format check. "abc123" with confirmation
				// "abc124" passes the length check and, if isValidPassword accepts it, ends at
				// "两次密码不一致".
				if (StringUtils.isEmpty(phone)) {
					ToastUtils.show("请输入手机号");
				} else if (!CheckUtils.isPhoneNumber(phone)) {
					ToastUtils.show("手机号码格式错误");
				} else if (StringUtils.isEmpty(verifyCode)) {
					ToastUtils.show("请输入验证码");
				} else if (StringUtils.isEmpty(newPassword)) {
					ToastUtils.show("请设置密码");
				} else if (newPassword.length() < 6) {
					ToastUtils.show("密码过于简单");
				} else if (!StringUtils.isValidPassword(newPassword)) {
					ToastUtils.show("密码格式错误");
				} else if (StringUtils.isEmpty(confirmPassword)) {
					ToastUtils.show("请再次确认密码");
				} else if (!newPassword.equals(confirmPassword)) {
					ToastUtils.show("两次密码不一致");
				} else {
					showLoading("密码重置中...");
					// The new password is passed before the verification code, the reverse of the
					// order in which they are read above.
					ApiClient.resetPassword(mContext, phone,newPassword,verifyCode,new ResetPwdCallback());
				}
			}
		});
	}

	@Override
	protected void initData() {
		topTitleTv.setText("找回密码");
		// Started only by ForgetSendCodeCallback after a "200" reply.
		codeTimer = new ForgetCodeTimer(60 * 1000, 1 * 1000); 	// 倒计时 60秒，一次1秒
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_forget_pwd;
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so they don't write to getCodeTv after the screen is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}

	// 验证码倒计时，更新获取按钮
	class ForgetCodeTimer extends CountDownTimer {
		public ForgetCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeTv.setText("重新获取");
			// Re-enables the button for a new request once the countdown ends.
			getCodeTv.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeTv.setClickable(false);
			// For example 42,700 ms left shows "42s"; the button stays unclickable until onFinish.
			getCodeTv.setText(millisUntilFinished / 1000 + "s");
		}
	}

	// 获取验证码的回调函数
	private class ForgetSendCodeCallback extends StringCallback {

		@Override
		public void onResponse(Object response, int id) {
			// Casts the body to String and hands it to handleResponse.
			this.handleResponse((String) response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e(" 获取验证码，onError ： " + e.toString());
			hideLoading();
			ToastUtils.show("获取失败");
		}

		public void handleResponse(String response, int id) {
			LogUtils.e(" 获取验证码 ： " + response);
			hideLoading();
			CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);

			// The countdown starts only on "200"; other codes, or none, show the server message and
			// keep the button usable.
			if ("200".equals(baseResp.getCode())) {
				ToastUtils.show("验证码已发送到您的手机");
				codeTimer.start();
				getCodeTv.setClickable(false);
			} else {
				ToastUtils.show(baseResp.getMsg());
			}
		}
	}

	// 密码重置，关联的回调函数
	private class ResetPwdCallback extends StringCallback {

		@Override
		public void onResponse(Object response, int id) {
			this.handleResponse((String) response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("密码重置, onError ：" + e.getMessage());
			hideLoading();
			// A failed request ends here with a generic toast and the loading dialog closed.
			ToastUtils.show("重置失败");
		}

		public void handleResponse(String response, int id) {
			LogUtils.e("密码重置 ：" + response);
			hideLoading();
			CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
			// On "200" the screen just closes; nothing is stored locally.
			if (baseResp.getCode().equals("200")) {
				ToastUtils.show("重置成功");
				finish();
			} else {
				ToastUtils.show(baseResp.getMsg());
			}
		}
	}
}
