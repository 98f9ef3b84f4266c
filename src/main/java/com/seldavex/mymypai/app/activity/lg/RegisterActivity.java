/*
 * Drives the phone sign-up screen: it validates the phone number, verification code, password,
 * repeated password and agreement flag, then requests a code or submits the registration through
 * ApiClient. The click listeners copy the trimmed field texts into member strings before
 * validating, and the replies are handled by two StringCallback inner classes that hide the
 * loading indicator the click showed. A successful code request starts a 60-second ResendTimer
 * that keeps the get-code button disabled. A successful registration stores the returned token,
 * posts a close_login_activity event and finishes the screen. The timer is created in initData and
 * cancelled in onDestroy.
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
import com.frame.base.utils.RegexUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;

    @Bind(R.id.phoneEt)
    EditText phoneEt;// 手机号

    @Bind(R.id.submitBtn)
    TextView submitBtn;// 提交注册

    @Bind(R.id.signEt)
    EditText signEt;// 验证码

    @Bind(R.id.getCodeTv)
    TextView getCodeTv;// 获取验证码

    @Bind(R.id.inviteCodeEt)
    EditText inviteCodeEt;// 邀请码

    @Bind(R.id.newPwdEt)
    EditText newPwdEt;// 设置密码

    @Bind(R.id.oncePwdEt)
    EditText oncePwdEt;// 重复密码

    @Bind(R.id.checkIv)
    ImageView checkIv;// 同意注册协议

    @Bind(R.id.ruleView)
    TextView ruleView;// 用户服务协议

    /**
     * Created once in initData and started again by each successful code request, so it must exist
     * before SendCodeCallback can run.
     */
    private ResendTimer countDownTimer;

    private String phone;
    private String code;
    private String password;
    private String confirmPassword;
    private String inviteCode;
    private String token;

    /**
     * Starts as true; the checkIv listener flips it, and submission is refused while it is false.
     */
    private boolean agreed = true;


    @Override
    protected void initListeners() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are read at click time and trimmed, so surrounding spaces never reach
                // validation or the request.
                phone = phoneEt.getText().toString().trim();
                code = signEt.getText().toString().trim();
                password = newPwdEt.getText().toString().trim();
                confirmPassword = oncePwdEt.getText().toString().trim();
                inviteCode = inviteCodeEt.getText().toString().trim();


                // Checks run in a fixed order and only the first failure is shown. For example, a
                // five-character password gets the too-simple message before isValidPassword is
                // tried. Only when every check passes is the request sent.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showToast("手机号码格式错误");
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtils.showToast("请设置密码");
                } else if (password.length() < 6) {
                    ToastUtils.showToast("密码过于简单");
                } else if (!StringUtils.isValidPassword(password)) {
                    ToastUtils.showToast("密码格式错误");
                } else if (StringUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showToast("请再次确认密码");
                } else if (!password.equals(confirmPassword)) {
                    ToastUtils.showToast("两次密码不一致");
                } else if (!agreed) {
                    ToastUtils.showToast("请阅读用户协议");
                } else {
                    // The indicator shown here is hidden by RegisterCallback on both its success
                    // and error paths.
                    showLoading("注册中...");
                    ApiClient.register(mContext, phone, password, code,inviteCode,new RegisterCallback());
                }

            }
        });

        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneEt.getText().toString().trim();
                // The phone number gets the same two checks as on submit; nothing else is needed
                // to ask for a code.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showToast("手机号码格式错误");
                } else {
                    showLoading("验证码获取中...");
                    ApiClient.sendVerifyCode(mContext, phone, "1", new SendCodeCallback());
                }


            }
        });

        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the flag and the checkbox image together, keeping the image in step with
                // whether submission is allowed.
                if (agreed) {
                    agreed = false;
                    checkIv.setImageResource(R.mipmap.check_off);
                } else {
                    agreed = true;
                    checkIv.setImageResource(R.mipmap.check_on);
                }
            }
        });

        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title and the type key yhxy are passed as extras to StaticPageActivity.
                Intent intent = new Intent(mContext, StaticPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", "服务协议");
                intent.putExtra("data_type", "yhxy");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // 60,000 ms in total with a 1,000 ms tick, so the button counts down about one label per
        // second before becoming clickable again.
        countDownTimer = new ResendTimer(60 * 1000, 1000);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep updating getCodeTv after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts down the resend delay on getCodeTv: while it runs, the button is unclickable and
     * shows the whole seconds left, and when it finishes the button is re-enabled with a retry
     * label.
     */
    class ResendTimer extends CountDownTimer {


        public ResendTimer(long millisInFuture, long countDownInterval) {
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
            // Integer division drops the fraction; for example, 59,400 ms remaining shows as 59s.
            getCodeTv.setText(millisUntilFinished / 1000 + "s");

        }

    }

    private class SendCodeCallback extends StringCallback {

        @Override
        public void onResponse(Object response, int id) {
            // The response arrives as an Object and is cast to String before handleResponse does
            // the work.
            handleResponse((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e(" 获取验证码，onError ： " + e.toString());
            // The indicator is closed on network failure too, not only when a reply is parsed.
            hideLoading();
            ToastUtils.showToast("获取失败");
        }

        public void handleResponse(String response, int id) {
            LogUtils.e(" 获取验证码 ： " + response);
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // Only code "200" counts as success; any other code, or none, shows the server's msg.
            if ("200".equals(resp.getCode())) {
                ToastUtils.showToast("验证码已发送到您的手机");
                // 开启定时器
                countDownTimer.start();
                // The button is made unclickable right away, as well as on each tick.
                getCodeTv.setClickable(false);

            } else {
                ToastUtils.showToast(resp.getMsg());

            }
        }
    }

    private class RegisterCallback extends StringCallback {

        @Override
        public void onResponse(Object response, int id) {
            handleResponse((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("手机注册用户回调：" + e.getMessage());
            hideLoading();
            ToastUtils.showToast("注册失败");
        }

        public void handleResponse(String response, int id) {
            // the response carries the session token, so it is not logged
            LogUtils.e("手机注册用户回调");

            // Hiding comes before parsing, so neither the success nor the failure branch leaves
            // the indicator visible.
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (resp.getCode().equals("200")) {
                // The data field is itself a JSON string, parsed a second time to pull out the
                // token.
                JSONObject jsonObject = JSONObject
                        .parseObject(resp.getData());
                token = jsonObject.getString("token");
                // The token is stored on the MySelfInfo singleton before the close event is posted
                // and the screen finishes.
                MySelfInfo.getInstance().setToken(mContext, token);


                // The empty Object payload carries nothing; subscribers react to the
                // close_login_activity tag.
                EventBus.getDefault().post(new Object(), "close_login_activity");
                ToastUtils.showToast("注册成功");
                finish();
            } else {
                ToastUtils.showToast(resp.getMsg());
            }

        }
    }
}
