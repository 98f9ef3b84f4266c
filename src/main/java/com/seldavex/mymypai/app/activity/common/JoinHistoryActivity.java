/*
 * Shows the bid records for one bid, whose id arrives in the "data_id" intent extra. initViews
 * sets the title, listeners, footer and adapter, and initData then shows the loading state and
 * sends the first request. Pull-down refresh and taps on the empty view reset currentPage to 1 and
 * request again. BidHistoryCallback replaces or extends the adapter's rows, updates the empty view
 * and the list's refresh state, and decides whether the footer notice appears. currentPage,
 * totalRecordCount and noMoreData are shared between the listeners and the callback.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.util.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.BidRecordAdapter;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.BidDetailEntity;
import com.seldavex.mymypai.http.ApiRequest;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * function:出价历史
 */
public class JoinHistoryActivity extends BaseActivity {
    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Holds the rows shown in the list; its count is compared against totalRecordCount to decide
     * whether more records remain and whether the footer is shown.
     */
    private BidRecordAdapter historyAdapter;
    /**
     * Set once in initData and sent unchanged with every request; it is null if the intent carries
     * no "data_id" extra.
     */
    private String bid_id;
    private TextView footerTv;

    //当前页索引
    private int currentPage = 1;
    //是否已无更多数据
    private boolean noMoreData = false;
    //历史出价总数
    private int totalRecordCount = 0;

    /**
     * 初始化界面
     */
    @Override
    protected void initViews() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topTitleTv.setText("出价记录");

        initListeners();

        //加入底部提示
        initFooter();
        //清除底部线条
        listview.setDividerHeight(0);
        // The callback dereferences historyAdapter and footerTv, so both must exist before the
        // first response arrives; initFooter and this line create them.
        historyAdapter = new BidRecordAdapter(this, R.layout.item_join_history);
        listview.setAdapter(historyAdapter);
    }

    /**
     * 加入底部文本提示
     */
    private void initFooter() {
        View footerView = View.inflate(mContext, R.layout.widget_join_history_footer, null);
        footerTv = (TextView) footerView.findViewById(R.id.footerTv);
        // Starts hidden; only the response callback makes it visible, once the adapter holds every
        // record the server counts.
        footerTv.setVisibility(View.GONE);
        listview.addFooterView(footerView, null, true);
        listview.setFooterDividersEnabled(false);
    }

    /**
     * 初始化点击监听
     */
    public void initListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onPullRefresh(PtrFrameLayout frame) {
                // Resetting to page 1 makes the callback clear the adapter and replace its rows
                // instead of appending to them.
                currentPage = 1;
                requestBidHistory();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view acts as a retry button: it shows the loading indicator again and
                // repeats the first-page request.
                showLoading();
                currentPage = 1;
                requestBidHistory();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        bid_id = getIntent().getStringExtra("data_id");
        // The empty view is put into state 3 before loading; the callback later switches it to 2
        // for an empty first page or to 0 on failure.
        emptyView.setState(3);
        showLoading();

        currentPage = 1;
        requestBidHistory();
    }

    /**
     * 请求历史出价信息
     */
    private void requestBidHistory() {
        // The response is interpreted using whatever currentPage holds when it arrives, not the
        // value it had when the request was sent.
        ApiRequest.getBidRecords(mContext, bid_id, new BidHistoryCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_join_history;
    }

    /**
     * 出价记录请求回调
     */
    private class BidHistoryCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("获取出价记录，onError：" + e.toString());

            // Both the refresh and the load-more indicators are stopped, because the callback
            // cannot tell which gesture started the request.
            hideLoading();
            listview.refreshComplete();
            listview.loadMoreComplete();
            emptyView.setState(0);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("获取出价记录：" + response);
            hideLoading();
            // Resetting to state 3 first means a 0 or 2 left over from an earlier response stays
            // only if the code below sets it again.
            emptyView.setState(3);

            CaiJianBaseResp res = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (res.getCode().equals("200")) {
                JSONObject data = JSONObject.parseObject(res.getData());
                List<BidDetailEntity.BidRecordListEntity> bidHistoryList = JSONArray.parseArray(data.getString("bidRecordList"), BidDetailEntity.BidRecordListEntity.class);
                totalRecordCount = data.getInteger("bid_record_num");

                //刷新
                if (currentPage == 1) {
                    // On page 1 the old rows are dropped; an empty or missing list leaves the
                    // adapter empty and puts the empty view into state 2.
                    historyAdapter.clear();
                    if (bidHistoryList == null || bidHistoryList.size() == 0) {
                        emptyView.setState(2);
                    } else {
                        historyAdapter.addAll(bidHistoryList);
                    }
                    historyAdapter.notifyDataSetChanged();
                    listview.refreshComplete();
                } else {
                    // On later pages an empty result changes no rows, but the load-more indicator
                    // is still stopped.
                    if (bidHistoryList != null && bidHistoryList.size() > 0) {
                        historyAdapter.addAll(bidHistoryList);
                        historyAdapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }
                // For example, with 20 rows held and bid_record_num 50, noMoreData is false,
                // currentPage goes up by one and the list reports more data; with 50 of 50 it
                // reports none.
                noMoreData = historyAdapter.getCount() >= totalRecordCount;
                if (!noMoreData) {
                    currentPage += 1;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // For a non-200 code the rows are kept, both indicators stop, the empty view goes
                // to state 0 and the server's message is shown.
                listview.refreshComplete();
                listview.loadMoreComplete();
                emptyView.setState(0);
                ToastUtils.showToast(res.getMsg());
            }

            // The footer appears only when the server reports a non-zero total and every record is
            // loaded; for example, 30 rows of 30 shows "最多展示最近30条数据". This check also runs after a
            // non-200 response, using the total from the last successful one.
            if (totalRecordCount != 0 && historyAdapter.getCount() >= totalRecordCount) {
                footerTv.setText("最多展示最近" + totalRecordCount + "条数据");
                footerTv.setVisibility(View.VISIBLE);
            } else {
                footerTv.setVisibility(View.GONE);
            }
        }
    }

}
