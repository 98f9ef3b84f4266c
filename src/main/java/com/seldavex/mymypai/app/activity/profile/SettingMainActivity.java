/*
 * Runs the settings screen. It shows the cache size and the app version, opens static information
 * pages, clears the cache, logs the user in or out, and asks the server for a newer version.
 * initListeners sets the title and attaches every click handler. initData fills the cache-size and
 * version labels. onResume re-reads the login state each time the screen comes back, so the
 * login/logout button text stays current. The version check shows the loading indicator and calls
 * ApiClient.checkVersion; the inner VersionCheckCallback hides the indicator on both outcomes
 * before it reports the result or offers the download.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.c.a_2;
import com.frame.base.utils.AppUtils;
import com.frame.base.utils.CacheUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.StaticPageActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.VersionEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import okhttp3.Call;

public class SettingMainActivity extends BaseActivity {


    /**
     * These fields are assigned by SettingMainActivity$$ViewBinder, so every id here must exist in
     * act_setting_main, the layout returned by getLayoutId.
     */
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.updatepwdView)
    RelativeLayout updatepwdView;
    @Bind(R.id.curshTv)
    TextView curshTv;
    @Bind(R.id.clearCurshView)
    RelativeLayout clearCurshView;
    @Bind(R.id.aboutView)
    RelativeLayout aboutView;
    @Bind(R.id.lgOrOutBtn)
    TextView lgOrOutBtn;
    @Bind(R.id.checkUpView)
    RelativeLayout checkUpView;
    @Bind(R.id.normalQuestionView)
    RelativeLayout normalQuestionView;
    @Bind(R.id.serviceView)
    RelativeLayout serviceView;
    @Bind(R.id.versionTv)
    TextView versionTv;


    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_main;
    }

    @Override
    protected void initListeners() {
        topTitleTv.setText("设置");
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingMainActivity.this.finish();
            }
        });
        updatepwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The three information rows all open StaticPageActivity. They differ only in the
        // data_title and data_type extras they pass, and in the flags set on the customer-centre
        // intent below.
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMainActivity.this, StaticPageActivity.class);
                intent.putExtra("data_title", "关于我们");
                intent.putExtra("data_type", "gywm");
                startActivity(intent);
            }
        });

        normalQuestionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two rows, this intent is built from mContext and carries
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(SettingMainActivity.this.mContext, StaticPageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_title", "客服中心");
                intent.putExtra("data_type", "kfzx");
                startActivity(intent);
            }
        });

        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingMainActivity.this, StaticPageActivity.class);
                intent.putExtra("data_title", "服务协议");
                intent.putExtra("data_type", "fwxy");
                startActivity(intent);
            }
        });

        clearCurshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is configured and shown first. The two listeners are
                // passed to it afterwards: the first only dismisses, and the second clears the
                // cache and then dismisses.
                final a_2 dialog = new a_2(SettingMainActivity.this);
                a_2 con2 = dialog.X("确认清除缓存？")
                        .W("提醒").H(16)
                        .eo(2)
                        .d("取消", "清除");
                con2.en(2)
                        .G(18)
                        .show();
                dialog.a(new com.flyco.dialog.a.a() {
                    @Override
                    public void ry() {
                        dialog.dismiss();
                    }
                }, new com.flyco.dialog.a.a() {
                    @Override
                    public void ry() {
                        // After clearing, the label is set to the literal "0K" instead of
                        // measuring the cache again, which is the same value initData falls back
                        // to.
                        CacheUtils.clearAllCache(mContext);
                        ToastUtils.show("清除成功");
                        curshTv.setText("0K");
                        dialog.dismiss();
                    }
                });
            }
        });
        lgOrOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state picks the action. A logged-in user gets a confirmation dialog. A
                // logged-out user goes straight to LoginActivity, and onResume relabels this
                // button when they come back.
                if (MySelfInfo.getInstance().isLogin()) {
                    final a_2 dialog = new a_2(SettingMainActivity.this);
                    a_2 con2 = dialog.X("确认退出登录？")
                            .W("提醒").H(16)
                            .eo(2)
                            .d("取消", "确认");
                    con2.en(2)
                            .G(18)
                            .show();
                    dialog.a(new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            dialog.dismiss();
                        }
                    }, new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            // Logout clears the cached user through MySelfInfo, relabels the
                            // button, dismisses the dialog and then finishes this screen, so the
                            // user leaves settings after logging out.
                            MySelfInfo.getInstance().clearCache(mContext);
                            lgOrOutBtn.setText("登录");
                            ToastUtils.show("退出成功");
                            dialog.dismiss();
                            SettingMainActivity.this.finish();
                        }
                    });
                }else {
                    openActivity(LoginActivity.class, false);
                }
            }
        });

        checkUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every showLoading here is matched by a hideLoading in both the response and the
                // error path of VersionCheckCallback, so the indicator clears whether the request
                // succeeds or fails.
                showLoading();
                ApiClient.checkVersion(SettingMainActivity.this.mContext, new VersionCheckCallback());
            }
        });

    }

    /**
     * If getTotalCacheSize throws, the exception is printed and the label falls back to "0K". The
     * version label prefixes the version name; for example, a version name of 1.2.3 shows as
     * "V.1.2.3".
     */
    @Override
    protected void initData() {
        try {
            String curshStr = CacheUtils.getTotalCacheSize(mContext);
            curshTv.setText(curshStr);
        } catch (Exception e) {
            e.printStackTrace();
            curshTv.setText("0K");
        }
        versionTv.setText("V." + AppUtils.getVersionName(mContext));
    }


    /**
     * This runs on every return to the screen, not only the first, so the button follows a login
     * completed in LoginActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MySelfInfo.getInstance().isLogin()){
            lgOrOutBtn.setText("退出登录");
        }else {
            lgOrOutBtn.setText("登录");
        }
    }

    /**
     * An inner class, so it can call the activity's hideLoading, startActivity and finish.
     * onResponse hands all parsing to parseVersionResponse.
     */
    private class VersionCheckCallback extends StringCallback {
        @Override
        public void onResponse(String response, int i) {
            parseVersionResponse(response, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtils.show("检测失败");
        }

        /**
         * The reply is read as a CaiJianBaseResp. Only code "200" is treated as success, and its
         * data is itself a JSON string. Any other code shows the failure toast.
         */
        public void parseVersionResponse(String response, int i){
            LogUtils.e("cdj", "版本检查回调:" + response);
            hideLoading();
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (baseResp.getCode().equals("200")){
                JSONObject object = JSONObject.parseObject(baseResp.getData());
                // An empty data string or an is_new of "y" means no upgrade is offered. Otherwise
                // the newVersion member is parsed a second time, as its own JSON string, into a
                // VersionEntity.
                if (StringUtils.isEmpty(baseResp.getData()) || object.getString("is_new").equals("y")){
                    ToastUtils.show("已经是最新版本");
                }else {
                    final VersionEntity versionEntity = JSONObject.parseObject(object.getString("newVersion"), VersionEntity.class);
                    final a_2 dialog = new a_2(SettingMainActivity.this);
                    // This dialog, unlike the cache and logout ones, can be closed by touching
                    // outside it, which takes no action.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.eo(2);
                    a_2 con2 = dialog.X(versionEntity.getApp_desc())
                            .W("发现新版本V."+versionEntity.getVersion())
                            .d("取消", "升级")
                            .H(16)
                            .en(0)
                            .G(18);
                    con2.show();
                    dialog.a(new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            dialog.dismiss();
                        }
                    }, new com.flyco.dialog.a.a() {
                        @Override
                        public void ry() {
                            dialog.dismiss();
                            // On upgrade, a missing download_href shows a toast and closes the
                            // settings screen. Otherwise the link is opened with ACTION_VIEW, so
                            // an http or https address goes to whichever app handles it.
                            if (StringUtils.isEmpty(versionEntity.getDownload_href())){
                                ToastUtils.show("无下载地址");
                                SettingMainActivity.this.finish();
                            }else {
                                Uri uri = Uri.parse(versionEntity.getDownload_href());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }else {
                ToastUtils.show("检测失败");
            }
        }

    }
}
