/*
 * Lists the user's bids for one channel as a paged pull-to-refresh list. It uses the frag_my_order
 * layout with a BidListAdapter2 adapter. initData reads the channel id from the arguments and
 * loads the first page. Pull-down and the refresh_my_jing_pai event reset page to 1, while
 * load-more and empty-view taps reuse the current page. BidCallback parses the reply's data
 * directly as an array of bids, replaces or appends rows depending on page, and advances page
 * while full pages keep coming.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.util.ToastUtils;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.BidListAdapter2;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.BidEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 我的竞拍
 */
public class MyJingPaiFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private BidListAdapter2 bidAdapter;

    /**
     * Becomes true when a successful reply holds fewer than 20 bids, and false when it holds 20 or
     * more.
     */
    private boolean isLastPage = false;
    /**
     * Page to send next. The value 1 makes the next successful reply replace the adapter contents.
     */
    private int page = 1;
    /**
     * Replaced in initData by the k_channel_id argument before the first request is sent.
     */
    private String channelId = "";

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_order;
    }

    @Override
    public void initView(View view) {
        setListeners();
        listview.setDividerHeight(0);
        bidAdapter = new BidListAdapter2(getActivity(), R.layout.item_my_jing_pai);
        listview.setAdapter(bidAdapter);
    }

    public void setListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                page = 1;
                loadBids();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Only requests again after a full page; otherwise load-more is switched off
                // without a request.
                if (!isLastPage) {
                    loadBids();
                } else {
                    listview.setHasMore(false);
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with page unchanged, so after a failed later page it retries that same
                // page.
                showLoading();
                loadBids();
            }
        });
    }

    @Override
    public void initData() {
        emptyView.setState(3);
        channelId = getArguments().getString("k_channel_id");

        showLoading();
        loadBids();
    }

    /**
     * Reloads from page 1, so the next response clears and replaces the list.
     */
    @Subscriber(tag = "refresh_my_jing_pai")
    public void onEventRefresh(Object obj) {
        page = 1;
        loadBids();
    }

    private void loadBids() {
        // The callback reads page when the reply arrives, so a reset to 1 made before then changes
        // how the reply is applied.
        ApiClient.getMyBids(mContext, channelId, page, new BidCallback());
    }

    private class BidCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("-----", "获取我的竞拍：" + e.getMessage());

            hideLoading();

            // page advances only on success, so it still identifies which page failed.
            if (page == 1) {
                emptyView.setState(0);
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        public void handleResponse(String response, int id) {
            LogUtils.e("------", "获取我的竞拍：" + response);

            hideLoading();
            // Reset first; a first page that is empty or fails switches it to state 2 or 0 below.
            emptyView.setState(3);

            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);

            if (baseResp.getCode().equals("200")) {
                // Here data is the bid array itself, unlike coupons, whose list sits under a
                // "list" key.
                List<BidEntity> itemList = JSONArray.parseArray(baseResp.getData(), BidEntity.class);
                // Example: 20 bids leave isLastPage false, so page goes from 1 to 2 and load-more
                // turns on. 12 bids, or no array, set it true and stop paging.
                if (itemList != null && itemList.size() >= 20) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }

                if (page == 1) {
                    bidAdapter.clear();
                    if (itemList != null && itemList.size() != 0) {
                        bidAdapter.addAll(itemList);
                    } else {
                        emptyView.setState(2);
                    }

                    listview.refreshComplete();
                } else {
                    if (itemList != null && itemList.size() > 0) {
                        bidAdapter.addAll(itemList);
                    }

                    listview.loadMoreComplete();
                }

                if (!isLastPage) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // For a non-"200" code the list handling matches onError, and the server's message
                // is then shown as a toast.
                if (page == 1) {
                    emptyView.setState(0);
                    listview.refreshComplete();
                } else {
                    listview.loadMoreComplete();
                }

                ToastUtils.show(baseResp.getMsg());
            }

        }
    }
}
