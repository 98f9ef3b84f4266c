/*
 * Shows a paged, pull-to-refresh list of shared-order posts. initViews wires the buttons and the
 * list adapter, and initData sets the title from the "data_type" extra and starts a refresh.
 * Pull-down resets pageIndex to 1 and load-more reuses the current pageIndex; both call
 * loadShaiDanList. ShaiDanListCallback parses the reply and replaces or appends adapter items. It
 * also updates the shared state pageIndex and noMoreData, which decide the next request and
 * whether load-more stays enabled.
 */
package com.seldavex.mymypai.app.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.ShaiDanAdapter;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.MyShaiDanMainActivity;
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
 * activity：分享单列表
 *
 */

public class ShaiDanMainActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.lookTv)
    TextView lookTv;

    //列表适配器
    private ShaiDanAdapter shaiDanAdapter;

    /**
     * Set by each successful reply: true when a page held fewer than 20 items, which makes
     * load-more stop without a request.
     */
    private boolean noMoreData = false;//没有数据了

    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    /**
     * The page to ask for next; 1 means a fresh load, and the callback uses that to choose between
     * ending a refresh and ending a load-more.
     */
    private int pageIndex = 1;
    /**
     * Read in initData; in this class it only picks the title.
     */
    private int dataType = 0;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;

    @Override
    protected void initViews() {

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topRightIv.setImageResource(R.mipmap.sy_09);
        topRightIv.setVisibility(View.VISIBLE);

        // Stays hidden unless a first page comes back empty.
        emptyView.setVisibility(View.GONE);

        setupListeners();
        shaiDanAdapter = new ShaiDanAdapter(this, R.layout.item_shai_dan_list);
        listview.setAdapter(shaiDanAdapter);

        lookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get a toast and the login screen; logged-in users go to
                // MyShaiDanMainActivity. Both intents carry FLAG_ACTIVITY_NEW_TASK.
                if (!MySelfInfo.getInstance().isLogin()) {
                    ToastUtils.show("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MyShaiDanMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    public void setupListeners() {
        listview.setOnPullDownRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                // Resetting to 1 before the request makes the callback treat the reply as a fresh
                // list and clear the adapter.
                pageIndex = 1;
                loadShaiDanList();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Once a short page has been seen, load-more only switches itself off and does not
                // call the server.
                if (!noMoreData) {
                    loadShaiDanList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });

        // Load-more starts disabled; the first full page turns it on.
        listview.setHasMore(false);
    }

    @Override
    protected void initData() {
        //0//晒单分享 1//我的晒单
        dataType = getIntent().getIntExtra("data_type", 0);

        if (dataType == 0) {
            topTitleTv.setText("晒单分享");
        } else {
            topTitleTv.setText("我的晒单");
        }

        // triggers the pull-down refresh, which loads the first page
        listview.autoRefresh();
    }

    private void loadShaiDanList() {
        //获取列表
        ApiClient.getShaiDanList(mContext, "",pageIndex, new ShaiDanListCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_shai_dan_main;
    }

    /**
     * 晒单列表回调
     */
    private class ShaiDanListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("cdj", "获取晒单数据回调：" + e.getMessage());
            hideLoading();
            // pageIndex is left unchanged on failure, so the next pull or load-more asks for the
            // same page again.
            if (pageIndex == 1) {
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("cdj", "获取晒单数据回调：" + response);
            hideLoading();

            emptyView.setVisibility(View.GONE);

            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // The status code is compared as the string "200"; any other code ends the spinner and
            // shows the server message without touching the list or noMoreData.
            if (baseResp.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                String baskListStr = jsonObject.getString("baskList");
                List<ShaiDanEntity> baskList = JSONArray.parseArray(baskListStr, ShaiDanEntity.class);

                // A page of at least 20 items is taken to mean more may follow. 20 items on page 1
                // keep noMoreData false and move pageIndex to 2, while 7 items set it true and
                // disable load-more.
                if (baskList != null && baskList.size() >= 20) {
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                // For page 1 the adapter is cleared first, so a refresh replaces the list; an
                // empty or missing list there shows emptyView.
                if (pageIndex == 1) {
                    shaiDanAdapter.clear();
                    if (baskList != null && baskList.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        shaiDanAdapter.addAll(baskList);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    shaiDanAdapter.notifyDataSetChanged();
                    listview.refreshComplete();
                } else {
                    // Later pages only append, and an empty page leaves the list as it was.
                    if (baskList != null && baskList.size() > 0) {
                        shaiDanAdapter.addAll(baskList);
                        shaiDanAdapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }

                // pageIndex advances only here, so after a full page it points at the next page to
                // fetch.
                if (!noMoreData) {
                    pageIndex++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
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
