/*
 * Runs the splash-screen startup chain and then hands off to the home screen. With a network, it
 * fetches the server time and stores the server-minus-device offset, checks the app version,
 * auto-logs in when a cached login exists, and finally runs a three-second countdown whose end, or
 * a tap on timeTv, opens HomeActivity. Each step is started from the previous step's callback, so
 * the order is fixed. A failed server-time or version request, or a non-200 code from either, ends
 * in a retry dialog that restarts from the network check. The dialog and skipTimer fields are
 * shared by all these callbacks and replaced whenever a new one is shown.
 */
package com.seldavex.mymypai;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.c.a_2;
import com.frame.base.utils.AppUtils;
import com.frame.base.utils.NetworkUtils;
import com.frame.base.utils.PreferencesUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.adapter.GuidePagerAdapter2;
import com.seldavex.mymypai.app.activity.common.BeginnerGuideActivity;
import com.seldavex.mymypai.app.base.BaseActivity2;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.VersionEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.utils.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelcomeActivity extends BaseActivity2{

    @Bind(R.id.welcomeBg)
    RelativeLayout welcomeBg;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.welcomeIv)
    ImageView welcomeIv;


    /**
     * Filled in initViews with the three guide drawable ids, in order, and handed to
     * GuidePagerAdapter2 together with the support fragment manager.
     */
    private List<Integer> guideImages = new ArrayList<>();
    private GuidePagerAdapter2 guidePagerAdapter;

    /**
     * Holds whichever dialog is shown at the moment; every path builds a fresh one here, and the
     * listeners dismiss it through this field.
     */
    private a_2 dialog;

    /**
     * Replaced each time a countdown starts; it is kept as a field so the timeTv tap and onDestroy
     * can cancel it before its onFinish calls startHomeActivity2.
     */
    private SkipCountDownTimer skipTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.act_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        guideImages.add(R.mipmap.guid_1);
        guideImages.add(R.mipmap.guid_2);
        guideImages.add(R.mipmap.guid_3);

        guidePagerAdapter = new GuidePagerAdapter2(getSupportFragmentManager(), guideImages);

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops the running countdown from reaching onFinish and starting
                // HomeActivity a second time. The null check covers a tap before any countdown was
                // created.
                if (skipTimer != null){
                    skipTimer.cancel();
                }
                // The skip path goes through startHomeActivity2, so push targets and the guide
                // screens still run when skipping.
                startHomeActivity2();
            }
        });
    }

    @Override
    protected void initData() {
        // If hasPermissions returns false nothing starts here, and onRequestPermissionsResult with
        // request code 2 becomes the other way into checkNetworkAndStart.
        if (hasPermissions()) {
            checkNetworkAndStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Startup continues whether or not the permissions were granted; a refusal only adds a
        // toast before the same call.
        if(requestCode == 2){
            if(arePermissionsGranted()){
                checkNetworkAndStart();
            } else {
                ToastUtils.show("权限不足");
                checkNetworkAndStart();
            }
        }
    }

    /**
     * 检查是否有网络
     * 时间校准
     */
    private void checkNetworkAndStart() {
        boolean isAvailable = NetworkUtils.isNetworkAvailable(mContext);
        // Without a network the chain stops here: the dialog built below has a single listener,
        // and it closes this activity, with no retry.
        if (!isAvailable) {
            //没有网
            hideLoading();
            dialog = new a_2(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.eo(1);
            dialog.d("确定");
            dialog.X("网络不可用,请检查您的网络？")
                    .W("提醒")
                    .H(16)
                    .en(0)
                    .G(18)
                    .show();
            // The listener finishes the activity before dismissing the dialog.
            dialog.a(new com.flyco.dialog.a.a() {
                @Override
                public void ry() {
                    finish();
                    dialog.dismiss();
                }
            });
            // Returning true on a back-key press consumes it, so together with
            // setCanceledOnTouchOutside(false) the dialog can only be left through its listener.
            // Every other key is passed on by returning false.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            //校准时间
            showLoading();
            // The first network step. Its callback is the only place that goes on to the version
            // check.
            ApiClient.getServerTime(new ServerTimeCallback());
        }
    }

    /**
     * 版本更新
     */
    private class VersionCheckCallback extends StringCallback {//校验版本
        @Override
        public void onResponse(Object response, int id) {
            // The response object is cast straight to String before it is parsed.
            String str = (String) response;
            handleVersionResponse(str, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("-----", "版本检查, error:" + e.toString());
            e.printStackTrace();
            hideLoading();
            showInitErrorDialog();
        }

        public void handleVersionResponse(String str, int id) {
            LogUtils.e("-----", "版本检查:" + str);
            // The envelope's data is a JSON string that is parsed a second time into jsonObject;
            // code is compared as the string "200", and any other code goes to the retry dialog.
            CaiJianBaseResp resp = JSONObject.parseObject(str, CaiJianBaseResp.class);
            JSONObject jsonObject = JSONObject.parseObject(resp.getData());
            if (resp.getCode().equals("200")) {
                if (jsonObject != null) {
                    // The raw payTypeList string is saved under pay_type_list only when data
                    // parsed to an object.
                    PreferencesUtils.putString(mContext, "pay_type_list", jsonObject.getString("payTypeList"));
                }
                // The isEmpty test short-circuits the is_new lookup when the data is empty.
                if (StringUtils.isEmpty(resp.getData()) || jsonObject.getString("is_new").equals("y")) {
                    //已是最新版本无更新或数据出错
                    MySelfInfo.getInstance().getCache(mContext);
                    // getCache runs first so that isLogin reflects the stored user. A cached login
                    // goes through autoLogin, and LoginCallback starts the countdown. Otherwise
                    // the countdown starts right here.
                    if (MySelfInfo.getInstance().isLogin()) {
                        //登录
                        ApiClient.autoLogin(mContext, JPushInterface.getRegistrationID(mContext), new LoginCallback());
                    } else {
                        //直接进入首页
                        hideLoading();
                        timeTv.setVisibility(View.VISIBLE);
                        // Runs for 3000 ms with a tick about every 1000 ms. The label is set to 3
                        // before start because onTick only rewrites it once ticks arrive.
                        skipTimer = new SkipCountDownTimer(3*1000, 1000);
                        timeTv.setText("3秒 跳过");
                        skipTimer.start();
                    }
                } else {
                    //存在最新版本
                    final VersionEntity versionEntity = JSONObject.parseObject(jsonObject.getString("newVersion"), VersionEntity.class);

                    hideLoading();
                    dialog = new a_2(WelcomeActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.eo(2);
                    dialog.X(versionEntity.getApp_desc())
                            .W("发现新版本V." + versionEntity.getVersion())
                            .d("取消", "升级")
                            .H(16)
                            .en(0)
                            .G(18)
                            .show();

                    dialog.a(new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            // When is_must is "y" the activity just closes. Otherwise this repeats
                            // the up-to-date branch: a cached login auto-logs in, and without one
                            // the countdown starts. Both cases dismiss the dialog afterwards.
                            if (versionEntity.getIs_must().equals("y")) {
                                finish();
                            } else {
                                //可取消更新
                                MySelfInfo.getInstance().getCache(mContext);
                                if (MySelfInfo.getInstance().isLogin()) {
                                    //登录
                                    ApiClient.autoLogin(mContext, JPushInterface.getRegistrationID(mContext), new LoginCallback());
                                } else {
                                    hideLoading();

                                    //直接进入首页
                                    timeTv.setVisibility(View.VISIBLE);
                                    skipTimer = new SkipCountDownTimer(3*1000, 1000);
                                    timeTv.setText("3秒 跳过");
                                    skipTimer.start();
                                }
                            }

                            dialog.dismiss();
                        }
                    }, new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            dialog.dismiss();
                            // With no download link a toast is shown; otherwise the link is opened
                            // with ACTION_VIEW. Either way this activity finishes, so this
                            // listener never reaches the home screen.
                            if (StringUtils.isEmpty(versionEntity.getDownload_href())) {
                                ToastUtils.show("无下载地址");
                                finish();
                            } else {
                                Uri uri = Uri.parse(versionEntity.getDownload_href());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                finish();
                            }

                        }
                    });
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                            return false;
                        }
                    });
                }
            } else {
                hideLoading();
                showInitErrorDialog();
            }
        }
    }


    /**
     * 获取服务器时间
     */
    private class ServerTimeCallback extends StringCallback {
        @Override
        public void onResponse(Object response, int id) {
            String str = (String) response;
            handleServerTimeResponse(str, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("--------", "服务器时间, onError：" + e.toString());
            hideLoading();
            showInitErrorDialog();
        }

        public void handleServerTimeResponse(String str, int id) {
            LogUtils.e("--------", "服务器时间, response：" + str);
            CaiJianBaseResp resp = JSONObject.parseObject(str, CaiJianBaseResp.class);
            JSONObject jsonObject = JSONObject.parseObject(resp.getData());
            if (resp.getCode().equals("200")) {
                // The stored value is server minus device, and it is kept as-is: a timestamp of
                // 1,000,500 against a device clock of 1,000,000 stores 500, and a device that is
                // ahead stores a negative number.
                long time = jsonObject.getLong("timestamp");
                long sysTime = System.currentTimeMillis();
                // 获取当前时间

                PreferencesUtils.put(mContext, "k_system_time", time - sysTime);
                // The version check is only started after the offset is saved, which keeps the
                // startup steps in order.
                ApiClient.checkVersion(mContext, new VersionCheckCallback());
            } else {
                hideLoading();
                showInitErrorDialog();
            }
        }
    }

    private class LoginCallback extends StringCallback {

        @Override
        public void onResponse(Object response, int id) {
            String str = (String) response;
            handleLoginResponse(str, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();

            // A failed auto-login drops the cached user, and the countdown still runs, so the app
            // goes on to the home screen logged out.
            MySelfInfo.getInstance().clearCache(mContext);

            //直接进入首页
            timeTv.setVisibility(View.VISIBLE);
            skipTimer = new SkipCountDownTimer(3*1000, 1000);
            timeTv.setText("3秒 跳过");
            skipTimer.start();
        }

        public void handleLoginResponse(String str, int id) {
            LogUtils.e("自动登录");
            hideLoading();
            CaiJianBaseResp resp = JSONObject.parseObject(str, CaiJianBaseResp.class);
            JSONObject jsonObject = JSONObject.parseObject(resp.getData());
            if (resp.getCode().equals("200")) {
                // On success only the new token is saved. On any other code the cache is cleared.
                // Both branches then start the same three-second countdown.
                MySelfInfo.getInstance().setToken(mContext, jsonObject.getString("token"));

                //直接进入首页
                timeTv.setVisibility(View.VISIBLE);
                skipTimer = new SkipCountDownTimer(3*1000, 1000);
                timeTv.setText("3秒 跳过");
                skipTimer.start();

            } else {
                MySelfInfo.getInstance().clearCache(mContext);

                //直接进入首页
                timeTv.setVisibility(View.VISIBLE);
                skipTimer = new SkipCountDownTimer(3*1000, 1000);
                timeTv.setText("3秒 跳过");
                skipTimer.start();

            }
        }
    }


    private void showInitErrorDialog() {

        // The first listener dismisses and closes the activity. The second shows loading and calls
        // checkNetworkAndStart, so a retry reruns the whole chain from the network check, server
        // time included.
        dialog = new a_2(WelcomeActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.eo(2);
        dialog.X("初始化数据失败")
                .W("提示")
                .d("取消", "重试")
                .H(16)
                .en(0)
                .G(18)
                .show();

        dialog.a(new com.flyco.dialog.a.a() {
            @Override
            public void ry() {
                //取消操作
                dialog.dismiss();
                finish();
            }
        }, new com.flyco.dialog.a.a() {
            @Override
            public void ry() {
                //重试
                showLoading();
                checkNetworkAndStart();
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }



    public void startHomeActivity2() {
        LogUtils.e(" --- startHomeActivity() --");
        // HomeActivity is started before the push target and guide screens, and finish runs last,
        // so this screen leaves the back stack after all of them have been started.
        startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
        handlePushTarget();
        startGuideIfFirstRun();

        finish();
    }

    private void handlePushTarget() {
        Bundle bundle = getIntent().getExtras();
        // Navigation happens only when the launching intent has a targetType extra. targetId is
        // passed on as found, even if it is null.
        if (null != bundle && null != bundle.getString("targetType")) {
            NavigationHelper.navigate(bundle.getString("targetType"), bundle.getString("targetId"), mContext);
        }
    }

    //判断是否第一次安装或升级 进行引导页显示
    private void startGuideIfFirstRun() {
        //判断是否第一次安装
        if (!PreferencesUtils.getBoolean(WelcomeActivity.this, "firstRun")) {
            //第一次安装，显示新手引导
            Intent intent = new Intent(WelcomeActivity.this, BeginnerGuideActivity.class);
            intent.putExtra("BeginGuide", true);
            startActivity(intent);
        }

        //判断当前版本是否升级，升级则显示引导
        if (!PreferencesUtils.getBoolean(WelcomeActivity.this, "firstRun" + AppUtils.getVersionName(WelcomeActivity.this))) {
            //版本升级，显示更新信息引导页
            Intent intent = new Intent(WelcomeActivity.this, BeginnerGuideActivity.class);
            intent.putExtra("BeginGuide", false);
            startActivity(intent);
        }
    }



    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from calling startHomeActivity2 after this
        // activity has been destroyed.
        if (skipTimer != null){
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 跳过倒计时
     */
    class SkipCountDownTimer extends CountDownTimer {

        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reached when the countdown runs out without a tap on timeTv. It takes the same path
            // as the skip tap.
            startHomeActivity2();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2,999 ms left shows 2 and 999 ms shows 0.
            timeTv.setText(millisUntilFinished / 1000 + "秒 跳过");
        }
    }

}
