/*
 * Login screen that signs a user in with a phone number and password, or through Wechat or QQ
 * (QZone) authorization, and closes once the server replies with code 200. Phone login validates
 * the inputs and the agreement flag, then calls ApiClient.login. Third-party login asks ShareSDK
 * for the user; platformListener turns success, error or cancel into message codes 4, 3 and 2, and
 * handleMessage acts on them and calls ApiClient.thirdLogin with the platform user id. Both paths
 * end in LoginCallback, which stores the returned token, posts refresh_user_info and finishes.
 * loginType is the state shared between these steps.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.utils.ValidateUtils;
import com.mob.MobSDK;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.pwdEt)
    EditText pwdEt;
    @Bind(R.id.forgetPwdTv)
    TextView forgetPwdTv;
    @Bind(R.id.loginTv)
    TextView loginTv;
    @Bind(R.id.checkIv)
    ImageView checkIv;
    @Bind(R.id.ruleView)
    TextView ruleView;
    @Bind(R.id.weixinLg)
    TextView weixinLg;
    @Bind(R.id.qqLg)
    TextView qqLg;



    /**
     * Assigned in initData. platformListener sends every third-party result through it, so it must
     * be set before any authorization completes.
     */
    private Handler handler;
    /**
     * Empty means phone login. "weixin" or "qq" is set by the matching button, sent to thirdLogin
     * as the login type, and reset to empty when authorization is cancelled or fails.
     */
    private String loginType = "";
    /**
     * userId, userName and userIcon are filled from the platform's stored user data in
     * handleMessage case 4 and passed to thirdLogin. An empty userId stops the login there.
     */
    private String userId = "";
    private String userName = "";
    private String userIcon = "";
    /**
     * On by default. The password, Wechat and QQ logins all refuse to start while it is false, and
     * checkIv toggles it together with its icon.
     */
    private boolean agreeChecked = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void initData() {
        handler=getHandler();




    }

    @Override
    protected void initListeners() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before finishing. The same step repeats before every
                // finish in this class and again in onDestroy.
                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                }
                finish();
            }
        });

        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(intent);
            }
        });

        forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ForgetPwdActivity.class,false);
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty phone, phone format, empty password, agreement. The
                // first failure shows its toast and returns, so each tap shows at most one
                // message.
                final String phone = phoneEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!ValidateUtils.isMobileNumber(phone)) {
                    ToastUtils.show("手机号码格式错误");
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                if(!agreeChecked){
                    ToastUtils.show("请阅读并同意用户协议");
                    return;
                }
                // LoginCallback hides this indicator on both a response and an error.
                showLoading("登录中...");
                // The device's JPush registration id is sent along with the trimmed credentials.
                ApiClient.login(mContext, phone,
                        pwd,JPushInterface.getRegistrationID(mContext), new LoginCallback());
            }
        });

        //微信登陆

        weixinLg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!agreeChecked){
                    ToastUtils.show("请阅读并同意用户协议");
                    return;
                }
                loginType = "weixin";
                MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // An existing authorization is removed first, so showUser goes through
                // authorization again instead of reusing the stored account.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(platformListener);
                // The outcome arrives asynchronously in platformListener, not here.
                platform.showUser(null);
            }
        });
        //QQ登陆

        qqLg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!agreeChecked){
                    ToastUtils.show("请阅读并同意用户协议");
                    return;
                }
                loginType = "qq";
                MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                // Same flow as the Wechat button, but with the QZone platform and loginType "qq".
                Platform platform = ShareSDK.getPlatform(QZone.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.setPlatformActionListener(platformListener);
                platform.showUser(null);
            }
        });


        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips agreeChecked and swaps the icon so the image always matches the flag.
                if (agreeChecked){
                    agreeChecked=false;
                    checkIv.setImageResource(R.mipmap.login_check_off);
                }else {
                    agreeChecked=true;
                    checkIv.setImageResource(R.mipmap.login_check_on);
                }
            }
        });

        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,StaticPageActivity.class);
                // The data_title and data_type extras tell StaticPageActivity which page to show.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title","服务协议");
                intent.putExtra("data_type","yhxy");
                startActivity(intent);
            }
        });

    }

    //第三方登录

    private PlatformActionListener platformListener = new PlatformActionListener() {
        // Each callback only posts a message code (3 error, 4 complete, 2 cancel), and
        // handleMessage does the work.
        public void onError(Platform platform, int action, Throwable t) {
            // 操作失败的处理代码
            handler.sendEmptyMessage(3);
        }

        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // 操作成功的处理代码
            Message msg = new Message();
            msg.what = 4;
            // Message carries a single obj, so the platform name and the result map are packed
            // into one array; handleMessage unpacks them by the same positions.
            msg.obj = new Object[]{platform.getName(), res};
            handler.sendMessage(msg);
        }

        public void onCancel(Platform platform, int action) {
            // 操作取消的处理代码
            handler.sendEmptyMessage(2);
        }
    };


    /**
     * Codes 2 and 3 clear loginType and show a toast. Code 4 reads the authorized user and
     * continues with thirdLogin. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                loginType = "";
                Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                loginType = "";
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                Object[] objs = (Object[]) msg.obj;
                String platName = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

                // The platform is looked up again by name, and its local database supplies id,
                // name and icon. For example, a Wechat login with an id sends userId, "weixin",
                // name, icon and the JPush id to thirdLogin.
                Platform plat = ShareSDK.getPlatform(platName);
                if (plat != null) {
                    userId = plat.getDb().getUserId();
                    userName = plat.getDb().getUserName();
                    userIcon = plat.getDb().getUserIcon();
                    // Without a user id, no request is made and a failure toast is shown.
                    // loginType stays set in this case.
                    if (!StringUtils.isEmpty(userId)) {
                        showLoading("登陆中...");
                        ApiClient.thirdLogin(mContext,userId, loginType, userName, userIcon, JPushInterface.getRegistrationID(mContext),new LoginCallback());
                    } else {
                        Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    /**
     * Shared by phone and third-party login. onResponse delegates to handleLoginResponse, while
     * onError only logs, hides loading and shows a toast.
     */
    private class LoginCallback extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            handleLoginResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("登录，onError ：" + e.getMessage());
            hideLoading();
            ToastUtils.show("登录失败");
        }

        public void handleLoginResponse(String response, int id) {
            // 响应中含有 token，只记录长度
            LogUtils.e("登录 ：" + (response == null ? 0 : response.length()));
            hideLoading();
            // The reply is parsed as CaiJianBaseResp. code is compared as the string "200", and
            // data is itself a JSON string holding the token.
            CaiJianBaseResp r = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (r.getCode().equals("200")) {
                JSONObject object= JSONObject.parseObject(r.getData());
                String token=object.getString("token");
                // The token is stored through MySelfInfo before refresh_user_info is posted.
                MySelfInfo.getInstance().setToken(mContext, token);
                ToastUtils.show("登录成功");
                // Both branches do the same thing for every login type: post refresh_user_info,
                // hide the keyboard and finish.
                if (!StringUtils.isEmpty(loginType)){
                    EventBus.getDefault().post(new Object(),"refresh_user_info");
                    InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()){
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                    }
                    LoginActivity.this.finish();


                }else{
                    EventBus.getDefault().post(new Object(),"refresh_user_info");
                    InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()){
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                    }
                    LoginActivity.this.finish();
                }

            } else {
                // Any other code leaves the screen open and shows the server's message.
                ToastUtils.show(r.getMsg());
            }
        }
    }

    //收到关闭登录页事件

    @Subscriber(tag ="close_login_activity" )
    private void closeAct(Object object){
        // Runs for the close_login_activity tag. It posts refresh_user_info, hides the keyboard
        // and closes, the same ending as a successful login.
        EventBus.getDefault().post(new Object(),"refresh_user_info");
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }
        LoginActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard again on destroy, which also covers ways of closing that do not go
        // through the handlers above.
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
        }
        super.onDestroy();
    }
}
