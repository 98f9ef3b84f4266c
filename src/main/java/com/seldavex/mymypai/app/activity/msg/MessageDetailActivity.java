/*
 * Shows one message, fetched by the id passed in the "data_id" extra. initListeners reads that id
 * and sets up the back button and a tap-to-retry on emptyView, and initViews sets the title and
 * sends the first request. Both requests report to DetailCallback, which fills the title, time and
 * description views or sets emptyView to state 0 on failure. A "40020" reply clears cached user
 * info, opens WelcomeActivity and closes this screen.
 */
package com.seldavex.mymypai.app.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.frame.base.util.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MsgEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.widget.EmptyView;

import okhttp3.Call;

public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.descTv)
    TextView descTv;

    /**
     * Message id from the intent. Inside DetailCallback, each method's int id parameter hides this
     * field.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_detail;
    }

    @Override
    protected void initListeners() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must be read before initViews, which sends the first request with this id.
        id = getIntent().getStringExtra("data_id");

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loader and repeats the same request with a new callback, so tapping
                // the empty view retries a failed load.
                showLoading();
                ApiClient.getMessageDetail(mContext, id, new DetailCallback());
            }
        });
    }

    @Override
    protected void initViews() {

        topTitleTv.setText("消息详情");
        emptyView.setState(3);

        showLoading();
        ApiClient.getMessageDetail(mContext, id, new DetailCallback());
    }

    private class DetailCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            // A network failure ends in state 0, the same state that any code other than "200" or
            // "40020" produces.
            emptyView.setState(0);
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            hideLoading();

            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (resp.getCode().equals("200")) {
                // Returns emptyView to state 3, the state set before the first request, then fills
                // the text views from the parsed message.
                emptyView.setState(3);

                MsgEntity intance = JSONObject.parseObject(resp.getData(), MsgEntity.class);

                titleTv.setText(intance.getContent());
                timeTv.setText(intance.getCreate_time());
                descTv.setText(intance.getRemark());

            } else if (resp.getCode().equals("40020")) {
                ToastUtils.showToast(resp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                // 跳转欢迎页面
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                // Besides clearing cached user info and opening WelcomeActivity, this screen
                // closes itself.
                finish();
            } else {
                emptyView.setState(0);
            }
        }
    }

}
