/*
 * Shows a paged order list for the channel id string passed under "k_channel_id". initData,
 * pull-down refresh, a tap on the empty view and a "refresh_my_order" event each reset page to 1
 * and call requestData, while load-more fetches the next page unless noMore is set. The callback
 * parses the reply, replaces or extends the adapter's rows and sets the list's has-more flag,
 * advancing page only after a page of 20 or more orders.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.MyOrderAdapter;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.MyOrderEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private MyOrderAdapter orderAdapter;

    /**
     * Next page to request; the callback increases it only after a full page of 20 orders.
     */
    private int page = 1;
    /**
     * True after a reply with fewer than 20 orders, which stops further load-more requests.
     */
    private boolean noMore = false;
    /**
     * The string channel id, read in initData, so it is "" until initData runs.
     */
    private String channelId = "";

    @Override
    public void initView(View view) {
        initListeners();
        listview.setDividerHeight(0);
        orderAdapter = new MyOrderAdapter(getActivity(), R.layout.item_my_order);
        listview.setAdapter(orderAdapter);
    }

    public void initListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                page = 1;
                requestData();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                if (!noMore) {
                    requestData();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // This retry also shows the loading indicator, and resetting page makes it reload
                // from the first page.
                page = 1;
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        emptyView.setState(3);
        Bundle args = getArguments();
        channelId = args.getString("k_channel_id");
        page = 1;
        // The first load is requested directly, not through the list's refresh gesture.
        requestData();
    }

    /**
     * Any post with this tag on the event bus makes the list reload from page 1, replacing the
     * current rows.
     */
    @Subscriber(tag = "refresh_my_order")
    public void onEventRefresh(Object obj) {
        page = 1;
        requestData();
    }

    private void requestData() {
        ApiClient.getOrderList(mContext, channelId, page, new OrderListCallback());
    }

    private class OrderListCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("-----", "获取我的订单，onError ：" + e.getMessage());
            hideLoading();
            // A failed first page shows the failed state; a failed later page only ends load-more
            // and keeps the rows already shown.
            if (page == 1) {
                emptyView.setState(0);//failed
                listview.finishRefresh();
            } else {
                listview.finishLoadMore();
            }
        }

        public void handleResponse(String response, int id) {
            LogUtils.e("------", "获取我的订单 ：" + response);
            hideLoading();
            // State 3 is set first, then changed below to 2 or 0 for an empty or failed result.
            emptyView.setState(3);
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // A "y" timeout flag means the reply carries a new token, which is stored for later
            // calls.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }
            if (baseResp.getCode().equals("200")) {

                // Here the data field is itself the JSON array of orders; a null list is treated
                // below as an empty page.
                List<MyOrderEntity> orderEntities = JSONArray.parseArray(baseResp.getData(), MyOrderEntity.class);

                // Example: 20 orders on page 1 leave noMore false and page becomes 2; 5 orders on
                // page 2 set noMore, so page stays 2 and load-more is turned off.
                if (orderEntities != null && orderEntities.size() >= 20) {
                    noMore = false;
                } else {
                    noMore = true;
                }

                if (page == 1) {
                    // A first-page reply replaces all rows, whether it came from initData, a
                    // refresh, a retry or an event.
                    orderAdapter.clear();
                    if (orderEntities != null && orderEntities.size() != 0) {
                        orderAdapter.addAll(orderEntities);
                    } else {
                        emptyView.setState(2);//empty:2;
                    }
                    listview.finishRefresh();
                } else {
                    if (orderEntities != null && orderEntities.size() > 0) {
                        orderAdapter.addAll(orderEntities);
                    }
                    listview.finishLoadMore();
                }

                if (!noMore) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                if (page == 1) {
                    emptyView.setState(0);//failed
                    listview.finishRefresh();
                } else {
                    listview.finishLoadMore();
                }
                ToastUtils.show(baseResp.getMsg());
            }

        }

    }


    @Override
    public int getLayoutId() {
        // The layout must contain the listview and emptyView ids that the view binder looks up.
        return R.layout.frag_my_order;
    }


}
