/*
 * Shows the user's coupons for one channel as a paged pull-to-refresh list. initView wires the
 * listeners and adapter, and initData reads the channel id from the arguments and requests the
 * first page. Pull-down, the refresh event and empty-view taps all lead to loadCoupons, which
 * sends page and channelId to ApiClient. CouponCallback then replaces or extends the adapter
 * contents, updates isLastPage and advances page. Because page is read when a reply arrives, it
 * decides whether that reply replaces the list or appends to it.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.util.StringUtils;
import com.frame.base.util.ToastUtils;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.CouponListAdapter;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.CouponEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的优惠券
 */
public class MyCouponFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private CouponListAdapter couponAdapter;

    /**
     * Set by each successful reply. A reply with fewer than 20 items marks the end of the list.
     */
    private boolean isLastPage = false;

    /**
     * The page to request next. While it is 1, a reply replaces the list; any higher value
     * appends. It advances only after a successful reply that is not the last page.
     */
    private int page = 1;
    /**
     * The default "1" is overwritten in initData by the k_channel_id argument.
     */
    private String channelId = "1";

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_coupon;
    }

    @Override
    public void initView(View view) {
        setListeners();
        couponAdapter = new CouponListAdapter(getActivity(), R.layout.item_my_coupon);
        listview.setAdapter(couponAdapter);
    }

    public void setListeners() {
        listview.setDividerHeight(0);
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                page = 1;
                loadCoupons();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onLoadMore(PtrFrameLayout frame) {
                // Requests more only when the last reply was a full page; otherwise load-more is
                // simply switched off.
                if (!isLastPage) {
                    loadCoupons();
                } else {
                    listview.setHasMore(false);
                }
            }
        });

        // Load-more starts disabled and is turned on only by a reply of 20 or more items.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries with the current page value, without resetting it to 1.
                showLoading();
                loadCoupons();
            }
        });
    }

    @Override
    public void initData() {
        emptyView.setState(3);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        channelId = getArguments().getString("k_channel_id");

        showLoading();
        loadCoupons();
    }

    /**
     * Resets the page to 1 and reloads, so the list is refreshed from the start.
     */
    @Subscriber(tag = "refresh_my_coupon")
    public void onEventRefresh(Object obj) {
        page = 1;
        loadCoupons();
    }

    private void loadCoupons() {
        // Each request gets a new CouponCallback. The callback reads page when the reply arrives,
        // not the value that was sent.
        ApiClient.getMyCoupons(mContext, channelId, page, new CouponCallback());
    }

    private class CouponCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("-----", "获取我的优惠券，error ：" + e.getMessage());

            hideLoading();

            // page still holds the failed request's value, because it advances only on success. It
            // therefore tells whether a first page or a later page failed.
            if (page == 1) {
                emptyView.setState(0);
                listview.refreshComplete();
            } else {
                listview.loadMoreComplete();
            }
        }

        public void handleResponse(String response, int id) {
            LogUtils.e("------", "获取我的优惠券：" + response);

            hideLoading();
            // Reset before parsing. The first-page branches below may switch it to state 2 or 0
            // instead.
            emptyView.setState(3);

            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);

            // When the reply flags the token with "y", the new token is stored before the code is
            // checked. It is therefore kept even when the request itself reports failure.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }

            if (baseResp.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                JSONObject sumObject = jsonObject.getJSONObject("sum");

                // Posted on every successful reply, later pages included, to subscribers of the
                // tag refresh_my_coupon_number.
                EventBus.getDefault().post(sumObject, "refresh_my_coupon_number");

                List<CouponEntity> itemList = JSONArray.parseArray(jsonObject.getString("list"),
                        CouponEntity.class);
                // Example: 20 items keeps isLastPage false, so page goes from 1 to 2 and load-more
                // stays on. 7 items, or no list, sets it true and turns load-more off. A full
                // final page leads to one more request that returns nothing and then ends paging.
                if (itemList != null && itemList.size() >= 20) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }

                if (page == 1) {
                    // The list is cleared before adding, so a refresh drops the old rows; an empty
                    // first page switches the empty view to state 2.
                    couponAdapter.clear();
                    if (itemList != null && itemList.size() != 0) {
                        couponAdapter.addAll(itemList);
                    } else {
                        emptyView.setState(2);
                    }

                    listview.refreshComplete();
                } else {
                    if (itemList != null && itemList.size() > 0) {
                        couponAdapter.addAll(itemList);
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
                // Any code other than "200" is treated like a network error for the list, and the
                // server's message is then shown as a toast.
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
