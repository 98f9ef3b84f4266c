/*
 * Screen for entering a real name and ID number and saving them to the server. initViews sets the
 * title and wires the back and save buttons, and initData fills both inputs from the cached user
 * in MySelfInfo. A save click trims and checks both inputs, shows a loading dialog and calls
 * ApiClient.saveRealName with a SaveNameCallback. On a "200" response the callback writes the
 * values back into the cached user, notifies the static listener and closes the screen. Any other
 * code shows the server's message and keeps the screen open.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import okhttp3.Call;

/**
 * 姓名认证
 */
public class NameAuthenticateActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.backIv)
    ImageView backIv;
    @Bind(R.id.titleTv)
    AutoMarqueeTextView titleTv;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.nameEt)
    EditText nameEt;
    @Bind(R.id.idNumberEt)
    EditText idNumberEt;


    @Bind(R.id.id1Iv)
    ImageView id1Iv;
    @Bind(R.id.id1InfoTv)
    TextView id1InfoTv;
    @Bind(R.id.id2Iv)
    ImageView id2Iv;
    @Bind(R.id.id2InfoTv)
    TextView id2InfoTv;

    /**
     * Static, so it is shared by every instance and stays referenced until other code reassigns
     * it. It is called only after a successful save.
     */
    public static OnNameSavedListener listener;
    @Override
    protected void initViews() {
        backIv.setOnClickListener(this);
        titleTv.setText("实名认证");
        rightTv.setText("保存");
        rightTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserEntity user = MySelfInfo.getInstance().getUser();
        nameEt.setText(user.getReal_name());
        idNumberEt.setText(user.getReal_id_number());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.rightTv:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected before any request is sent.
                final String realName = nameEt.getText().toString().trim();
                if (StringUtils.isEmpty(realName)) {
                    ToastUtils.show("请输入真实的姓名");
                    return;
                }
                final String idNumber = idNumberEt.getText().toString().trim();
                if (StringUtils.isEmpty(idNumber)) {
                    ToastUtils.show("请输入正确身份证号码");
                    return;
                }
                // The loading dialog is hidden in both onResponse and onError, so every request
                // outcome dismisses it.
                showLoading("保存中...");
                ApiClient.saveRealName(mContext, realName, idNumber, new SaveNameCallback());
                break;
        }
    }

    private class SaveNameCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e(" 保存姓名，response：" + response);
            hideLoading();
            CaiJianBaseResp caiJianBaseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // The token is refreshed only when token_timeout is exactly "y". This runs before the
            // result code is checked, so a failed save can still replace the stored token.
            if (!StringUtils.isEmpty(caiJianBaseResp.getToken_timeout()) &&
                    caiJianBaseResp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, caiJianBaseResp.getToken());
            }
            if (caiJianBaseResp.getCode().equals("200")) {
                ToastUtils.show("保存成功");
                // The values are read again from the input fields when the response arrives, not
                // taken from the strings checked in onClick.
                String realName = nameEt.getText().toString().trim();
                String idNumber = idNumberEt.getText().toString().trim();
                UserEntity user = MySelfInfo.getInstance().getUser();
                user.setReal_name(realName);
                user.setReal_id_number(idNumber);
                // The edited user is passed back to MySelfInfo, so later readers of the cached
                // user see the new name and ID number.
                MySelfInfo.getInstance().setUser(mContext, user);
                if(listener != null){
                    listener.onNameSaved(realName,idNumber);
                }
                // The screen closes only on success. On failure it stays open so the user can
                // correct the input and save again.
                finish();
            } else {
                ToastUtils.show(caiJianBaseResp.getMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            ToastUtils.show("保存失败");
        }
    }

    public interface OnNameSavedListener{
        void onNameSaved(String name,String idNumber);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_name_authenticate;
    }
}
