/*
 * Shows a paged list of money records, either going out or coming in, chosen by the integer passed
 * under "k_channel_id". Pull-down refresh resets page to 1, load-more asks for the next page, and
 * tapping the empty view retries; all three call requestData, whose callback parses the reply,
 * fills the adapter and updates the empty view and the list's has-more flag. The shared page and
 * noMore fields tie these calls together: page advances only after a page of 20 or more records,
 * and noMore blocks further load-more requests. The callback uses the adapter built in initView,
 * so initView has to have run before any request.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.content.Intent;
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
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.adapter.PayOrEarnAdapter;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.PayOrEarnEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 我的财产
 */
public class MyMoneyListFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Chooses the direction sent to the server: 1 requests "out", any other value "in"; the
     * adapter also receives it.
     */
    private int key;

    private PayOrEarnAdapter moneyAdapter;

    /**
     * Next page to request; pull-down refresh resets it to 1, and it increases only after a full
     * page arrives.
     */
    private int page = 1;
    /**
     * Set after each successful reply: true when that page held fewer than 20 records or none.
     */
    private boolean noMore = false;


    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        // Read before the adapter is built, because the adapter takes the key.
        key = args.getInt("k_channel_id");
        initListeners();
        moneyAdapter = new PayOrEarnAdapter(getActivity(), key, R.layout.item_my_money_list);
        listview.setAdapter(moneyAdapter);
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
        // Load-more starts disabled and is turned on only once a reply shows a full page.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading indicator that hideLoading in the callback clears on either
                // outcome.
                showLoading();
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        emptyView.setState(3);
        // The first load is started only through the list's auto refresh; requestData is not
        // called here.
        listview.autoRefresh();
    }

    private void requestData() {
        String type = "";
        if (key == 1) {
            type = "out";
        } else {
            type = "in";
        }
        ApiClient.getMoneyList(mContext, type, page, new MoneyListCallback());
    }

    private class MoneyListCallback extends StringCallback {
        @Override
        public void onResponse(Object response, int id) {
            handleResponse((String) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("cdj", "获取我的财产数据回调：" + e.getMessage());
            hideLoading();
            // A failed first page shows the failed state and ends the refresh; a failed later page
            // only ends load-more, leaving the loaded rows in place.
            if (page == 1) {
                emptyView.setState(0);//failed
                listview.finishRefresh();
            } else {
                listview.finishLoadMore();
            }
        }

        public void handleResponse(String response, int id) {
            LogUtils.e("cdj", "获取我的财产数据回调：" + response);
            hideLoading();
            // State 3 is set before parsing, then replaced below by 2 or 0 when the list is empty
            // or the call failed.
            emptyView.setState(3);
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // When the server marks the token as timed out with "y", the token carried in the
            // reply is stored for later calls.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }
            if (baseResp.getCode().equals("200")) {

                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                // The data field is a JSON object whose billList array holds the records; a null
                // list is treated below as an empty page.
                List<PayOrEarnEntity> payOrEarnEntities = JSONArray.parseArray(jsonObject.getString("billList"), PayOrEarnEntity.class);

                // Example: a reply of 20 records keeps noMore false and moves page from 1 to 2; a
                // later reply of 7 sets noMore, so page stays 2 and load-more is turned off.
                if (payOrEarnEntities != null && payOrEarnEntities.size() >= 20) {
                    noMore = false;
                } else {
                    noMore = true;
                }

                if (page == 1) {
                    // A first-page reply replaces the list, so the old rows are cleared before the
                    // new ones are added.
                    moneyAdapter.clear();
                    if (payOrEarnEntities != null && payOrEarnEntities.size() != 0) {
                        moneyAdapter.addAll(payOrEarnEntities);
                    } else {
                        emptyView.setState(2);//empty:2;
                    }
                    listview.finishRefresh();
                } else {
                    if (payOrEarnEntities != null && payOrEarnEntities.size() > 0) {
                        moneyAdapter.addAll(payOrEarnEntities);
                    }
                    listview.finishLoadMore();
                }

                if (!noMore) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else if (baseResp.getCode().equals("40020")) {//40020：清除用户缓存并返回欢迎页
                ToastUtils.show(baseResp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                // CLEAR_TOP removes activities above an existing welcome screen in the task, and
                // NEW_TASK allows it to be started from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                // Any other code is handled like a network error, and the server's message is
                // shown.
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
        return R.layout.frag_my_money_list;
    }


}
