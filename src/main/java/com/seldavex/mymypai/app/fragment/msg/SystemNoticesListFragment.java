/*
 * Lists system notices page by page through ApiClient.getMessages with the type "notice", shown by
 * SystemNoticesAdapter on the item_message_list row layout. Pull-down sets page to 1 and reloads;
 * load-more requests the current page unless isLastPage is set; tapping the empty view shows
 * loading and retries. SystemNoticesCallback records the page it was sent for and ignores a reply
 * once page has moved on. Otherwise it replaces rows on page 1 or appends them later, then
 * advances page, so page and isLastPage carry the paging state between listeners and callbacks.
 */
package com.seldavex.mymypai.app.fragment.msg;

import android.content.Intent;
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
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.adapter.SystemNoticesAdapter;
import com.seldavex.mymypai.app.base.BaseFragment;
import com.seldavex.mymypai.entity.MsgEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;
import com.seldavex.mymypai.widget.EmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.Call;

public class SystemNoticesListFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private SystemNoticesAdapter noticeAdapter;

    /**
     * Next page to request: 1 after a pull-down, increased by one only when a successful reply was
     * not the last page, so it reads 3 once pages 1 and 2 each returned 20 notices.
     */
    private int page = 1;
    /**
     * True once a reply held fewer than 20 notices; load-more then sends nothing and only calls
     * setHasMore(false).
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view) {
        initListeners();
        noticeAdapter = new SystemNoticesAdapter(getActivity(), R.layout.item_message_list);
        listview.setAdapter(noticeAdapter);
    }

    public void initListeners() {

        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {

            @Override
            public void onRefresh(PtrFrameLayout frame) {
                page = 1;
                requestSystemNotices();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {

            @Override
            public void onRefresh(PtrFrameLayout frame) {
                if (!isLastPage) {
                    requestSystemNotices();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more stays off until a reply with a full page turns it on.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                requestSystemNotices();
            }
        });
    }

    @Override
    public void initData() {
        // Makes no request; loading starts from the refresh in onResume.
        emptyView.setState(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_system_notices_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no request in initData, this refresh on every resume is what loads the list.
        listview.autoRefresh();
    }

    private void requestSystemNotices() {
        ApiClient.getMessages(mContext, "notice", page, new SystemNoticesCallback(page));
    }

    private class SystemNoticesCallback extends StringCallback {

        /**
         * The page value at the time this request was sent.
         */
        private final int requestPage;

        SystemNoticesCallback(int requestPage) {
            this.requestPage = requestPage;
        }

        @Override
        public void onResponse(String response, int id) {
            // A stale reply is ignored: a page 2 load-more still pending when a pull-down resets
            // page to 1 finds 2 != 1 and leaves the list alone.
            if (requestPage != page) {
                return;
            }
            parseSystemNoticesResponse(response, id);
        }

        public void parseSystemNoticesResponse(String response, int id) {
            LogUtils.e("devlog", "获取公告数据回调：" + response);
            hideLoading();
            emptyView.setState(3);
            CaiJianBaseResp returnResult = JSONObject.parseObject(response,
                    CaiJianBaseResp.class);
            // A token sent with token_timeout "y" is saved to MySelfInfo before the code is
            // examined, whatever that code turns out to be.
            if (!StringUtils.isEmpty(returnResult.getToken_timeout()) && returnResult.getToken_timeout().equals("y")){
                MySelfInfo.getInstance().setToken(mContext, returnResult.getToken());
            }
            if (returnResult.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(returnResult.getData());
                List<MsgEntity> noticeList = JSONArray.parseArray(jsonObject.getString("messageList"), MsgEntity.class);
                // Fewer than 20 notices marks the end: 12 notices set isLastPage true and disable
                // load-more, while exactly 20 keep it false and move page on.
                if (noticeList != null && noticeList.size() >= 20) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }
                if (page == 1) {
                    if (noticeList == null || noticeList.size() == 0) {
                        // On an empty first page the adapter is cleared, so no older rows
                        // remain behind the empty state.
                        noticeAdapter.clear();
                        noticeAdapter.notifyDataSetChanged();
                        emptyView.setState(2);
                    } else {
                        noticeAdapter.clear();
                        noticeAdapter.addAll(noticeList);
                        noticeAdapter.notifyDataSetChanged();
                    }
                    listview.refreshComplete();
                } else {
                    if (noticeList != null && noticeList.size() > 0) {
                        noticeAdapter.addAll(noticeList);
                        noticeAdapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }

                // Advancing page only after a successful reply is applied keeps a failed page
                // requestable again.
                if (!isLastPage) {
                    page++;
                    listview.setHasMore(true);
                } else {
                    listview.setHasMore(false);
                }
            } else if(returnResult.getCode().equals("40020")){
                ToastUtils.show(returnResult.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }else {
                // Other codes finish whichever gesture is running; only a failed page 1 also puts
                // the empty view in state 0, from which a tap retries.
                if (page == 1) {
                    listview.refreshComplete();
                    emptyView.setState(0);
                } else {
                    listview.loadMoreComplete();
                }
                ToastUtils.show(returnResult.getMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("devlog", "获取公告数据回调：" + e.getMessage());
            // The failure is logged even when stale, since the check comes after the log call.
            if (requestPage != page) {
                return;
            }
            hideLoading();
            // page is not changed on failure, so the next load-more asks for the same page.
            if (page == 1) {
                listview.refreshComplete();
                emptyView.setState(0);
            } else {
                listview.loadMoreComplete();
            }
        }

    }

}
