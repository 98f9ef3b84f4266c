/*
 * Lets the signed-in user bind a phone number to the account or, when the locally cached user
 * already has one, unbind it. initData picks the mode from the cached user's phone and sets
 * isUnbinding. That flag then selects the code type sent, which ApiClient call submit makes, and
 * which failure toast appears. Each request shows a loading dialog that its callback hides, and a
 * successful code request starts a 60-second timer that keeps the code button disabled. A "200"
 * result updates and saves the cached user's phone and closes the screen, while "40020" clears the
 * cache and restarts at WelcomeActivity.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.content.Intent;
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
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {

	@Bind(R.id.btn_top_return) 		ImageView 				btnTopReturn;
	@Bind(R.id.topTitleTv) 			AutoMarqueeTextView 	topTitleTv;
	@Bind(R.id.phoneEt) 			EditText 				phoneEt;
	@Bind(R.id.signEt) 				EditText 				signEt;
	@Bind(R.id.newPwdEt) 			EditText 				newPwdEt;
	@Bind(R.id.oncePwdEt) 			EditText 				oncePwdEt;
	@Bind(R.id.getCodeTv) 			TextView 				getCodeTv;
	@Bind(R.id.submitBtn)			TextView 				submitBtn;

	private String tempStr1 = "";
	private String tempStr2 = "";
	/**
	 * Written by both click handlers; BindResultCallback stores the value from the latest submit
	 * into the user after a successful bind.
	 */
	private String phone;      			// 手机号
	private String verifyCode; 			// 验证码
	private BindCodeTimer 	codeTimer; 	// 验证码定时器

	private UserEntity 	user; 					// 本地用户信息
	/**
	 * Set once in initData for the life of the screen, then read by both click handlers and by
	 * BindResultCallback when the reply arrives.
	 */
	private boolean 	isUnbinding = false; 	// 是否是解绑操作

	@Override
	protected void initListeners() {
		btnTopReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Cached here because initData reads user.getTel() right after this runs; initListeners must
		// therefore run before initData.
		user = MySelfInfo.getInstance().getUser();

		// 获取验证码，绑定手机/手机解绑
		getCodeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				phone = phoneEt.getText().toString().trim();
				if (StringUtils.isEmpty(phone)) {
					ToastUtils.show("请输入手机号");
				} else if (!CheckUtils.isPhoneNumber(phone)) {
					ToastUtils.show("手机号码格式错误");
				} else {
					// The mode picks the code type: "4" when unbinding, "5" when binding.
					String typeStr = isUnbinding ? "4" : "5";
					showLoading("验证码获取中...");
					ApiClient.sendVerifyCode(mContext, phone, typeStr, new SendCodeCallback());
				}
			}
		});

		// 绑定手机/手机解绑
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 获取用户输入的信息
				phone = phoneEt.getText().toString().trim(); 		// 手机号
				verifyCode = signEt.getText().toString().trim(); 	// 验证码

				// Checks run in order and only the first failure is shown; e.g. a valid phone with
				// an empty code field toasts "请输入验证码" and sends nothing.
				if (StringUtils.isEmpty(phone)) { 						// 手机号有效性判断
					ToastUtils.show("请输入手机号");
				} else if (!CheckUtils.isPhoneNumber(phone)) {
					ToastUtils.show("手机号码格式错误");
				} else if (StringUtils.isEmpty(verifyCode)) { 		// 验证码有效性判断
					ToastUtils.show("请输入验证码");
				} else {
					if (isUnbinding) { 				// 是解绑手机操作
						showLoading("解绑中...");
						// 手机解绑
						ApiClient.unbindPhone(mContext,phone,verifyCode,new BindResultCallback());
					} else { 							// 是绑定手机操作
						showLoading("绑定中...");
						// 绑定手机
						ApiClient.bindPhone(mContext, phone,verifyCode,new BindResultCallback());
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		// Needs user to be set already; an empty tel means bind mode, anything else means unbind
		// mode.
		if (StringUtils.isEmpty(user.getTel())) {		// 用户本地没有存储手机号，为绑定手机操作
			isUnbinding = false;
			topTitleTv.setText("绑定手机");
			submitBtn.setText("绑定");
			phoneEt.setEnabled(true);

		} else {								// 用户本地有手机号，为手机解绑操作
			isUnbinding = true;
			topTitleTv.setText("解绑手机");
			submitBtn.setText("解绑");
			phoneEt.setText(MySelfInfo.getInstance().getUser().getTel());
			// Locked so the number sent for unbinding is the stored one, not something typed.
			phoneEt.setEnabled(false);
		}

		// Created here but started only after a code request succeeds.
		codeTimer = new BindCodeTimer(60 * 1000, 1 * 1000); 	// 倒计时 60秒，一次1秒
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_bind_phone;
	}
	
	@Override
	protected void onDestroy() {
		// codeTimer is assigned only in initData; cancelling stops ticks that would otherwise keep
		// writing to getCodeTv after the screen is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}

	// 验证码倒计时，更新获取按钮
	class BindCodeTimer extends CountDownTimer {
		public BindCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			getCodeTv.setText("重新获取");
			getCodeTv.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			getCodeTv.setClickable(false);
			// Integer division truncates, so 59,400 ms left is shown as "59s".
			getCodeTv.setText(millisUntilFinished / 1000 + "s");
		}
	}

	// 获取验证码的回调函数
	private class SendCodeCallback extends StringCallback {

		@Override
		public void onResponse(String response, int id) {
			this.handleResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			hideLoading();
			ToastUtils.show("获取失败");
		}

		public void handleResponse(String response, int id) {
			hideLoading();
			CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
			// Comparing from the literal side means a missing code falls to the else branch
			// instead of throwing.
			if ("200".equals(baseResp.getCode())) {
				JSONObject data = JSONObject.parseObject(baseResp.getData());
				ToastUtils.show("验证码已发送到您的手机");
				codeTimer.start();
				// Set at once so the button is blocked before the timer's first tick.
				getCodeTv.setClickable(false);
			} else {
				ToastUtils.show(baseResp.getMsg());
			}
		}

	}

	// 绑定/解绑手机的回调
	private class BindResultCallback extends StringCallback {

		@Override
		public void onResponse(String response, int id) {
			this.handleResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			LogUtils.e("bindPhone", "绑定手机且设置密码回调：" + e.getMessage());
			hideLoading();
			// On a transport failure the toast names the current mode, and the cached user is left
			// unchanged.
			if (isUnbinding) {
				ToastUtils.show("解绑失败");
			} else {
				ToastUtils.show("绑定失败");
			}
		}

		public void handleResponse(String response, int id) {
			LogUtils.e("bindPhone", "绑定手机且设置密码回调：" + response);
			hideLoading();
			CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
			// A refreshed token is saved whenever token_timeout is "y", before the result code is
			// checked, so it is kept even when the bind or unbind itself fails.
			if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
				MySelfInfo.getInstance().setToken(mContext,baseResp.getToken());
			}
			if (baseResp.getCode().equals("200")) {

				if (isUnbinding) {
					// Clearing the stored number means the next visit to this screen opens in bind
					// mode.
					user.setTel("");
					ToastUtils.show("解绑成功");
				} else {
					user.setTel(phone);
					ToastUtils.show("绑定成功");
				}
				MySelfInfo.getInstance().setUser(mContext,user);
				finish();
			} else if (baseResp.getCode().equals("40020")) 	{ 		// 清除缓存，强制回到欢迎页
				ToastUtils.show(baseResp.getMsg());
				MySelfInfo.getInstance().clearCache(mContext);
				Intent intent = new Intent(mContext, WelcomeActivity.class);
				// CLEAR_TOP finishes activities above an existing WelcomeActivity in the task, and
				// NEW_TASK lets startActivity work from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				finish();
			} else {
				ToastUtils.show(baseResp.getMsg());
			}
		}
	}
	
}
