/*
 * Shows a paged list of recent deals under a toolbar. The first page's deals also scroll in a
 * marquee, and tapping one opens a bid detail screen. Pull-down resets pageIndex to 1, and
 * load-more requests the next page; both go through loadDeals. Its DealCallback replaces or
 * appends the list data depending on pageIndex. pageIndex, noMoreData and dealList are shared
 * between the listeners and the callback, and pageIndex advances only after a successful full
 * page.
 */
package com.seldavex.mymypai.app.fragment.latest;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.base.utils.PriceFormatter;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.marqueeview.MarqueeView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.LatestDealAdapter;
import com.seldavex.mymypai.app.activity.common.BidDetailActivity;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.LatestDealEntity;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentLatestDeal extends BaseFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.marqueeView)
    MarqueeView marqueeView;
    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private LatestDealAdapter adapter;
    /**
     * Holds only the first page's deals. Marquee positions map straight onto it, so it is rebuilt
     * together with the marquee items.
     */
    private List<ShopEntity> dealList = new ArrayList<>();
    /**
     * True once a page returned fewer than 20 entries (or none). It stops load-more from sending
     * further requests.
     */
    private boolean noMoreData = false;
    /**
     * The page the next request asks for. It starts at 1 and is advanced only by parseResponse.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_latest_deal;
    }

    @Override
    public void initView(View view) {
        setListeners();
        setupToolbar();
        adapter = new LatestDealAdapter(getActivity(), R.layout.item_latest_deal);
        listview.setAdapter(adapter);
        marqueeView.setOnItemClickListener(new MarqueeView.MarqueeItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The marquee position indexes dealList directly. This lines up because both were
                // filled from the same entity list in the same first-page response.
                ShopEntity entity = dealList.get(position);
                Intent intent = new Intent(mContext, BidDetailActivity.class);
                // Lets the activity start even if mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_type", 0);
                // The deal id is sent as a string extra.
                intent.putExtra("data_id", "" + entity.getId());
                mContext.startActivity(intent);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Retries whatever page pageIndex names. After a failed first load, that is page
                // 1.
                loadDeals();
            }
        });
    }

    public void setListeners() {
        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                // Resetting before the request makes the callback treat the reply as the first
                // page, so it replaces the data rather than appending.
                pageIndex = 1;
                loadDeals();
            }
        });

        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptrFrameLayout) {
                if (!noMoreData) {
                    loadDeals();
                } else {
                    // No request is sent; the list is only told there is nothing more to load.
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a response returns a full page.
        listview.setHasMore(false);
    }

    @Override
    public void initData() {
        tvTitle.setText("最新成交");
        listview.autoRefresh();
    }

    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
    }

    private void loadDeals() {
        ApiClient.getDealList(mContext, "", pageIndex, new DealCallback());
    }

    @Override
    public void onResume() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        super.onResume();
    }

    private class DealCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {
            parseResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("cdj", "获取最新成交数据回调：" + e.getMessage());
            hideLoading();
            // pageIndex is still the page that failed, because it only advances on success. So 1
            // means the first load failed, and the empty view is switched to state 0.
            if (pageIndex == 1) {
                listview.refreshComplete();
                emptyView.setState(0);
            } else {
                listview.loadMoreComplete();
            }
        }

        public void parseResponse(String response, int id) {
            LogUtils.e("cdj", "获取最新成交数据回调：" + response);
            hideLoading();
            // Set before the code is checked, so the later setState(2) or setState(0) calls
            // override it for an empty or failed first page.
            emptyView.setState(3);
            CaiJianBaseResp body = JSONObject.parseObject(response, CaiJianBaseResp.class);
            if (body.getCode().equals("200")) {
                String data = body.getData();
                JSONObject node = JSONObject.parseObject(data);
                String list = node.getString("dealList");
                List<ShopEntity> entityList = JSONArray.parseArray(list, ShopEntity.class);
                // The same JSON array is parsed twice: ShopEntity feeds dealList and the marquee,
                // and LatestDealEntity feeds the list adapter.
                List<LatestDealEntity> dealEntities = JSONArray.parseArray(list, LatestDealEntity.class);
                // a full page of 20 means more pages may follow
                if (entityList != null && entityList.size() >= 20) {
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                if (pageIndex == 1) {
                    if (entityList == null || entityList.size() == 0) {
                        // An empty first page only switches the empty view to state 2.
                        emptyView.setState(2);
                    } else {
                        dealList.clear();
                        dealList.addAll(entityList);
                        List<Spanned> list1 = new ArrayList<>();
                        for (int i = 0; i < entityList.size(); i++) {
                            ShopEntity entity = entityList.get(i);
                            // Builds HTML with the nickname and the PriceFormatter-formatted price
                            // in colored font tags, followed by the goods name. Html.fromHtml
                            // turns it into a styled Spanned for the marquee.
                            String str = "恭喜<font color=#31bbf7>" + entity.getNick_name() + "</font>以" + "<font color=#ff2d4b>￥" + PriceFormatter.formatPrice(entity.getGood_deal_price()) + "</font>" + entity.getGood_name();
                            list1.add(Html.fromHtml(str));
                        }
                        marqueeView.setItems(list1);
                        // Clearing first makes a refresh replace the list instead of adding to it.
                        adapter.clear();
                        adapter.addAll(dealEntities);
                        adapter.notifyDataSetChanged();
                    }
                    listview.refreshComplete();
                } else {
                    // Later pages are appended to the adapter only; dealList and the marquee keep
                    // the first page.
                    if (entityList != null && entityList.size() > 0) {
                        adapter.addAll(dealEntities);
                        adapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }
                // Example: page 1 returns 20 entries, so pageIndex becomes 2 and load-more is
                // enabled. Page 2 then returns 7, so noMoreData turns true, pageIndex stays 2, and
                // load-more is disabled.
                if (!noMoreData) {
                    pageIndex++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else {
                // A non-200 code is handled like a network error: the matching completion call
                // runs, then the server's message is shown as a toast.
                if (pageIndex == 1) {
                    listview.refreshComplete();
                    emptyView.setState(0);
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtils.showToast(body.getMsg());
            }
        }
    }
}
