/*
 * Shows a paged list of bid items for one category, or for the user's collection when the intent
 * asks for it, and keeps polling fresh data for the loaded items while the screen is visible.
 * Pages of ten are requested through loadBidList, either from pull-to-refresh (which resets to
 * page 1) or from the adapter's load-more hook, and BidListCallback adds them to shopList. A
 * one-second PollTimer keeps calling refreshUpItems, which sends the ids of every loaded item and
 * passes the reply to the adapter. The timer is cancelled when page 1 is requested, on pause and
 * on destroy, and restarted on resume and when page 1 arrives.
 */
package com.seldavex.mymypai.app.activity.main;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.util.StringUtils;
import com.frame.base.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.adapter.BidListAdapter;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.app.base.adapter.listener.LoadMoreListener;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.entity.UpItemEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopClassifyListActivity extends BaseActivity {

    @Bind(R.id.rv_bid_list)
    RecyclerView rvBidList;
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Passed to the adapter in initRecyclerView. BidListCallback clears it on page 1 and appends
     * each page to it, and refreshUpItems reads its ids.
     */
    private List<ShopEntity> shopList = new ArrayList<ShopEntity>();
    private BidListAdapter adapter;
    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it, and it advances only after a
     * page of at least ten items.
     */
    private int pageIndex = 1;
    private int typeId;
    private String title;
    /**
     * When true, loadBidList requests the collection list and typeId is not sent.
     */
    private boolean isCollection;

    /**
     * Latest per-item data from the polling request. It is cleared and refilled on each successful
     * poll.
     */
    private List<UpItemEntity> upItemList = new ArrayList<>();

    //数据刷新定时器
    private PollTimer pollTimer;

    @Override
    protected void initViews() {

        // Read here, before initData runs, because initData uses title and starts the first load.
        typeId = getIntent().getIntExtra("type_id", 0);
        title = getIntent().getStringExtra("data_title");
        isCollection = getIntent().getBooleanExtra("isCollection", false);

        initRecyclerView();
        initSwipeRefresh();

        pollTimer = new PollTimer(1000, 1000);

        initToolbar();
    }

    @Override
    protected void initData() {

        tvTitle.setText(title);

        emptyView.setState(3);

        loadBidList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
    }

    private void initRecyclerView() {
        rvBidList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new BidListAdapter(shopList);
        // 加载更多
        adapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current pageIndex, which BidListCallback has already moved past the
                // last full page, so this fetches the next one.
                loadBidList();
            }
        }, rvBidList);
        rvBidList.setAdapter(adapter);
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading so the response replaces shopList instead of appending to
                // it.
                pageIndex = 1;
                loadBidList();
            }
        });
    }

    private void loadBidList() {

        // A first-page load stops polling while shopList is about to be replaced. BidListCallback
        // restarts the timer when page 1 arrives.
        if (pageIndex == 1) {
            if (pollTimer != null) pollTimer.cancel();
        }

        if (isCollection) {
            ApiClient.getCollectionBidList(mContext, pageIndex, 10, new BidListCallback());
            return;
        }

        // 10 is the page size that BidListCallback compares against to decide whether another page
        // exists.
        ApiClient.getTypeBidList(mContext, "" + typeId, pageIndex, 10, new BidListCallback());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polls once right away on return instead of waiting a full timer period.
        refreshUpItems();

        //重置定时器
        if (pollTimer != null) {
            // Cancelling before start makes the countdown begin again from the full second, even
            // if this instance was already running.
            pollTimer.cancel();
            pollTimer.start();
        } else {
            pollTimer = new PollTimer(1000, 1000);
            pollTimer.start();
        }

    }

    @Override
    public void onDestroy() {
        if (pollTimer != null)
            pollTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling so no price request is sent while the screen is not in the foreground.
        if (pollTimer != null)
            pollTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_shop_classify_list;
    }


    public void refreshUpItems() {

        // With an empty list there are no ids to send, and the trailing-comma trim below would
        // have nothing to cut.
        if (shopList.size() > 0) {

            String ids = "";

            for (int i = 0; i < shopList.size(); i++) {
                ids += shopList.get(i).getId() + ",";
            }
            // Drops the trailing comma: ids 5, 8 and 13 build "5,8,13," and end as "5,8,13".
            ids = ids.substring(0, ids.length() - 1);

            ApiClient.getBidPrices(mContext, ids, new StringCallback() {
                // A failed poll is ignored. The timer chain calls refreshUpItems again on its next
                // cycle anyway.
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    handleResponse(response, id);
                }

                public void handleResponse(String response, int id) {
                    LogUtils.e("cdj", "更新专区item数据回调:" + response);

                    CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                    // Only a "200" code replaces upItemList. Any other code leaves the adapter
                    // with its last data.
                    if (resp.getCode().equals("200")) {

                        upItemList.clear();

                        JSONObject object = JSONObject.parseObject(resp.getData());
                        // The item data sits under "bidList" inside the data string. That string
                        // is parsed first as an object, and then that field is parsed as an array.
                        upItemList.addAll(JSONArray.parseArray(object.getString("bidList"), UpItemEntity.class));

                        adapter.updateItems(upItemList);
                    }

                }

            });
        }
    }

    /**
     * Runs for one second with onTick unused. onFinish polls and then starts a fresh instance
     * stored in pollTimer, so polling repeats about once a second until the instance pollTimer
     * holds is cancelled.
     */
    class PollTimer extends CountDownTimer {

        public PollTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            refreshUpItems();

            //重置定时器
            pollTimer = new PollTimer(1000, 1000);
            // Replacing the field means later cancel and start calls in the activity act on this
            // new instance.
            pollTimer.start();

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Handles replies for both the category request and the collection request, since both
     * branches of loadBidList use it.
     */
    private class BidListCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Ends the refresh spinner and the load-more state on failure as well. pageIndex is
            // unchanged, so a retry asks for the same page.
            swipeRefreshLayout.setRefreshing(false);
            adapter.loadMoreComplete();
            ToastUtils.showErrorToast("error : " + e.getMessage());
            Log.e("zjgs", "GetBidListError: " + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        public void handleResponse(String response, int id) {
            adapter.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);

            CaiJianBaseResp resp = JSONObject.parseObject(response, CaiJianBaseResp.class);

            // token已经更新
            if (!StringUtils.isEmpty(resp.getToken_timeout()) && resp.getToken_timeout().equals("y")) {
                // The new token is saved before the code is checked, so it is stored whatever the
                // code turns out to be.
                MySelfInfo.getInstance().setToken(mContext, resp.getToken());
            }

            if (resp.getCode().equals("200")) {
                JSONObject object = JSONObject.parseObject(resp.getData());

                List<ShopEntity> list = JSONArray.parseArray(object.getString("bidList"), ShopEntity.class);
                // A null list, for example when "bidList" is absent, stops further paging and sets
                // state 2 without touching shopList or pageIndex.
                if (list == null) {
                    adapter.setHasMore(false);
                    ToastUtils.showToast("暂无数据");
                    emptyView.setState(2);

                } else {
                    // Fewer than ten items marks the last page: 10 items keeps load-more on, 7
                    // turns it off.
                    adapter.setHasMore(list.size() >= 10);
                    // Page 1 replaces the list and restarts the polling that loadBidList stopped.
                    if (pageIndex == 1) {
                        shopList.clear();
                        if (pollTimer != null) {
                            pollTimer.cancel();
                            pollTimer.start();
                        }
                        if (list.size() == 0) {
                            ToastUtils.showToast("暂无数据");
                            emptyView.setState(2);
                        }
                    }
                    shopList.addAll(list);
                    // Advancing only when another page is expected keeps pageIndex on the last
                    // page after a short one. For example, 10 items on page 1 gives 2, while 7
                    // items on page 2 leaves 2.
                    if (adapter.hasMore()) pageIndex++;
                    adapter.notifyDataSetChanged();
                }
            } else if (resp.getCode().equals("40020")) {
                // Code "40020" clears cached user info and opens WelcomeActivity with NEW_TASK and
                // CLEAR_TOP. This screen does not call finish here.
                ToastUtils.showToast(resp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                // 跳转欢迎页面
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            } else {
                // For any other code the server message is shown and the list is left as it was.
                ToastUtils.showToast(resp.getMsg());
            }
        }
    }

}
