/*
 * Shows the set-password screen: initData sets the title, the return button finishes the activity,
 * and the submit listener checks the new and repeated passwords in order, showing a toast for the
 * first problem found. The token from the data_token intent extra is read while the listeners are
 * set up and kept in a field.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;

public class UpdatePwdActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.newPwdEt)
    EditText newPwdEt;
    @Bind(R.id.oncePwdEt)
    EditText oncePwdEt;
    @Bind(R.id.submitTv)
    TextView submitTv;

    private String token;

    @Override
    protected void initListeners() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read in initListeners rather than initData; getStringExtra yields null if the launching
        // intent has no such extra.
        token = getIntent().getStringExtra("data_token");

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String newPwd = newPwdEt.getText().toString().trim();
                String oncePwd = oncePwdEt.getText().toString().trim();

                // The rules match registration: non-empty, at least six characters, passing
                // isValidPassword, then an identical repeat. For example, "abc" stops at the
                // length check.
                if (StringUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast("请设置密码");
                } else if (newPwd.length() < 6) {
                    ToastUtils.showToast("密码过于简单");
                } else if (!StringUtils.isValidPassword(newPwd)) {
                    ToastUtils.showToast("密码格式错误");
                } else if (StringUtils.isEmpty(oncePwd)) {
                    ToastUtils.showToast("请再次确认密码");
                } else if (!newPwd.equals(oncePwd)) {
                    ToastUtils.showToast("两次密码不一致");
                }

            }
        });

    }

    @Override
    protected void initData() {

        topTitleTv.setText("设置密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_pwd;
    }
}
