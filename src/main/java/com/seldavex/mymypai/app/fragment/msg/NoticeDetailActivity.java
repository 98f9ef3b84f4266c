/*
 * Shows one notice fetched by ApiClient.getMessageDetail for the id passed in the "data_id" intent
 * extra. initListeners reads that extra and initData sends the first request with it, so
 * initListeners must have run before initData; a tap on the empty view repeats the request.
 * NoticeDetailCallback fills the title, time and description texts from the returned MsgEntity. On
 * code 40020 it sends the user to WelcomeActivity, and on any other failure it puts the empty view
 * in state 0.
 */
package com.seldavex.mymypai.app.fragment.msg;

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

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.descTv)
    TextView descTv;

    /**
     * Notice id from the "data_id" extra; null when the extra is absent, and passed unchanged to
     * getMessageDetail.
     */
    private String id;

    @Override
    protected void initListeners() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        id = getIntent().getStringExtra("data_id");

        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                ApiClient.getMessageDetail(mContext, id, new NoticeDetailCallback());
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("公告详情");
        emptyView.setState(3);
        // Loading is shown before the request and hidden first thing in both the response and the
        // error path.
        showLoading();
        ApiClient.getMessageDetail(mContext, id, new NoticeDetailCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_notice_detail;
    }

    private class NoticeDetailCallback extends StringCallback {

        /**
         * The int id parameter is the callback's request id, not the notice id field.
         */
        @Override
        public void onResponse(String response, int id) {
            parseNoticeDetailResponse(response, id);
        }

        public void parseNoticeDetailResponse(String response, int id) {
            hideLoading();
            CaiJianBaseResp returnResult = JSONObject.parseObject(response,
                    CaiJianBaseResp.class);
            if (returnResult.getCode().equals("200")) {
                emptyView.setState(3);
                MsgEntity msgEntity = JSONObject.parseObject(returnResult.getData(), MsgEntity.class);
                // The title text shows the entity's content field, while remark fills the
                // description.
                titleTv.setText(msgEntity.getContent());
                timeTv.setText(msgEntity.getCreate_time());
                descTv.setText(msgEntity.getRemark());
            }else if(returnResult.getCode().equals("40020")){
                ToastUtils.show(returnResult.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // The activity finishes after starting WelcomeActivity, so it is not left behind
                // it.
                finish();
            }else {
                // Any other code, like a network error, leaves the texts unchanged and shows state
                // 0, from which a tap on the empty view retries.
                emptyView.setState(0);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            hideLoading();
            emptyView.setState(0);
        }

    }
}
