/*
 * Lists the current user's ShaiDan entries in a pull-to-refresh list that pages through server
 * results. Pulling down resets pageIndex to 1 and reloads. Reaching the end requests the next page
 * unless the last reply was marked final. Every request goes through ApiClient with a
 * ShaiDanCallback, which parses the reply and renews the token when the server flags a timeout. It
 * then fills the adapter, sends the user to WelcomeActivity on code "40020", or shows the server's
 * message. The listeners and the callback share the pageIndex and isLastPage state.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.adapter.ShaiDanAdapter;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ShaiDanEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 描述：我的晒单页面
 */

public class MyShaiDanMainActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;

    @Bind(R.id.listview)
    PtrListView listview;

    @Bind(R.id.lookTv)
    TextView lookTv;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    @Bind(R.id.topRightIv)
    ImageView topRightIv;

    /**
     * Set from the size of each successful page and checked before every load-more.
     */
    private boolean isLastPage = false; //是否获取最后一页
    private ShaiDanAdapter adapter;
    /**
     * The page the next request asks for. 1 means the result replaces the list; any higher page is
     * appended. The callback also uses it to decide which spinner to stop.
     */
    private int pageIndex = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.act_shai_dan_main;
    }

    @Override
    protected void initViews() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays hidden until a first-page reply arrives with no items.
        emptyView.setVisibility(View.GONE);
        initListView();
        adapter = new ShaiDanAdapter(this, R.layout.item_shai_dan_list);
        listview.setAdapter(adapter);

        lookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShaiDanMainActivity.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK empties the existing task, so HomeActivity starts as
                // its only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * requestList is called only from these two listeners, so every load passes through one of
     * them.
     */
    public void initListView() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                pageIndex = 1;
                requestList();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout ptrFrameLayout) {
                // When the last page is already known, no request is sent and only the load-more
                // footer is switched off.
                if (!isLastPage) {
                    requestList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a full first page has arrived.
        listview.setHasMore(false);
    }

    @Override
    protected void initData() {
        topTitleTv.setText("我的晒单");
        listview.autoRefresh();
    }

    /**
     * pageIndex is advanced only after a full page succeeds, so a failed or short load repeats the
     * same page number.
     */
    private void requestList() {
        ApiClient.getMyShaiDanList(mContext, pageIndex, new ShaiDanCallback());
    }

    private class ShaiDanCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("dev", "获取我的晒单数据回调：" + e.getMessage());
            hideLoading();
            // pageIndex is unchanged after a failure, so 1 still tells that a refresh, not a
            // load-more, was running.
            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }

        }

        public void parseResponse(String response, int id) {
            LogUtils.e("dev", "获取我的晒单数据回调：" + response);
            hideLoading();
            emptyView.setVisibility(View.GONE);
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // The token is stored before the code is checked, so any reply carrying token_timeout
            // "y" renews it, even an error reply.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }
            if (baseResp.getCode().equals("200")) {
                JSONObject obj = JSONObject.parseObject(baseResp.getData());
                // The data field is itself JSON text, and its "baskList" member holds the entries.
                // A missing member gives a null list, which is handled below.
                List<ShaiDanEntity> list = JSONArray.parseArray(obj.getString("baskList"), ShaiDanEntity.class);
                // a page shorter than 20 items is the last one
                if (list != null && list.size() >= 20) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }
                // Example: a first page of 20 sets isLastPage false, moves pageIndex to 2 and
                // turns load-more on. A second page of 7 is then appended, sets isLastPage true
                // and leaves pageIndex at 2.
                if (pageIndex == 1) {
                    adapter.clear();
                    if(list == null || list.size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        adapter.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    listview.refreshComplete();
                }else{
                    // An empty later page adds nothing, but the load-more spinner still has to be
                    // stopped.
                    if (list != null && list.size() > 0) {
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }

                if (!isLastPage) {
                    pageIndex++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else if (baseResp.getCode().equals("40020")) {
                // Code "40020" clears the cached user data and restarts at WelcomeActivity. No
                // spinner is stopped because this screen finishes.
                ToastUtils.show(baseResp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                finish();
            } else {
                // Any other code leaves the list, pageIndex and isLastPage as they were. It only
                // ends the running spinner and shows the server's message.
                if (pageIndex == 1) {
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtils.show(baseResp.getMsg());
            }

        }
    }
}
