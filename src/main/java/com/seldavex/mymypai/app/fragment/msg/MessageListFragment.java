/*
 * Shows a paged list of messages requested through ApiClient.getMessages with the type "message".
 * Pull-down resets page to 1 and reloads, load-more asks for the current page only while
 * isLastPage is false, and a tap on the empty view shows loading and retries. Each request hands
 * its page to a MessageListCallback, which drops replies whose page no longer matches. Otherwise
 * the callback replaces the adapter's rows on page 1 or appends them on later pages, then advances
 * page, so page and isLastPage are the state the listeners and callback share.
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
import com.seldavex.mymypai.adapter.MessageListAdapter;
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

public class MessageListFragment extends BaseFragment {

    @Bind(R.id.listview)
    PtrListView listview;
    @Bind(R.id.emptyView)
    EmptyView emptyView;

    private MessageListAdapter messageAdapter;

    /**
     * Page the next request asks for; set back to 1 by pull-down and raised by one only after a
     * successful reply that is not the last page, so after pages 1 and 2 each bring 20 items it
     * holds 3.
     */
    private int page = 1;
    /**
     * Set from the size of the last successful page; while true, load-more sends no request and
     * only calls setHasMore(false).
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view) {
        initListeners();
        messageAdapter = new MessageListAdapter(getActivity(), R.layout.item_message_list);
        listview.setAdapter(messageAdapter);
    }

    public void initListeners() {

        listview.setOnPullDownRefreshListener(new OnPullDownRefreshListener() {

            @Override
            public void onRefresh(PtrFrameLayout frame) {
                page = 1;
                requestMessageList();
            }
        });
        listview.setOnLoadMoreRefreshListener(new OnLoadMoreRefreshListener() {

            @Override
            public void onRefresh(PtrFrameLayout frame) {
                if (!isLastPage) {
                    requestMessageList();
                } else {
                    listview.setHasMore(false);
                }
            }
        });
        // Load-more starts disabled and is turned on only after a full page arrives.
        listview.setHasMore(false);
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                requestMessageList();
            }
        });
    }

    @Override
    public void initData() {
        // Makes no request, so the first load comes from the refresh in onResume.
        emptyView.setState(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_message_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and with no request in initData this automatic refresh is what
        // loads the list.
        listview.autoRefresh();
    }

    private void requestMessageList() {
        ApiClient.getMessages(mContext, "message", page, new MessageListCallback(page));
    }

    private class MessageListCallback extends StringCallback {

        /**
         * Page this request was sent for, compared with the fragment's current page when the reply
         * arrives.
         */
        private final int requestPage;

        MessageListCallback(int requestPage) {
            this.requestPage = requestPage;
        }

        @Override
        public void onResponse(String response, int id) {
            // Drops overtaken replies: if a page 3 load is still pending when the user pulls down,
            // page becomes 1 and the page 3 reply returns here without touching the list.
            if (requestPage != page) {
                return;
            }
            parseMessageListResponse(response, id);
        }

        public void parseMessageListResponse(String response, int id) {
            LogUtils.e("devlog", "获取消息数据回调：" + response);
            hideLoading();
            emptyView.setState(3);
            CaiJianBaseResp returnResult = JSONObject.parseObject(response,
                    CaiJianBaseResp.class);
            // A token sent with token_timeout "y" is stored in MySelfInfo before the code is
            // checked, so it is kept whatever the code is.
            if (!StringUtils.isEmpty(returnResult.getToken_timeout()) && returnResult.getToken_timeout().equals("y")){
                MySelfInfo.getInstance().setToken(mContext, returnResult.getToken());
            }
            if (returnResult.getCode().equals("200")) {
                JSONObject jsonObject = JSONObject.parseObject(returnResult.getData());
                List<MsgEntity> msgList = JSONArray.parseArray(jsonObject.getString("messageList"), MsgEntity.class);
                // 20 or more items mean more may follow: 20 items keep isLastPage false and page
                // goes from 1 to 2, while 7 items mark the last page.
                if (msgList != null && msgList.size() >= 20) {
                    isLastPage = false;
                } else {
                    isLastPage = true;
                }
                if (page == 1) {
                    // An empty first page clears the adapter, so no rows from an earlier load
                    // stay in the list under the empty state.
                    if (msgList == null || msgList.size() == 0) {
                        messageAdapter.clear();
                        messageAdapter.notifyDataSetChanged();
                        emptyView.setState(2);
                    } else {
                        messageAdapter.clear();
                        messageAdapter.addAll(msgList);
                        messageAdapter.notifyDataSetChanged();
                    }
                    listview.refreshComplete();
                } else {
                    if (msgList != null && msgList.size() > 0) {
                        messageAdapter.addAll(msgList);
                        messageAdapter.notifyDataSetChanged();
                    }
                    listview.loadMoreComplete();
                }

                // page advances only here, after a reply was applied, so a failed load-more is
                // retried for the same page.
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
                // Any other code ends the running refresh or load-more, puts the empty view in
                // state 0 only for page 1, and toasts the server message.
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
            LogUtils.e("devlog", "获取消息数据回调：" + e.getMessage());
            if (requestPage != page) {
                return;
            }
            hideLoading();
            // Failure leaves page unchanged; on page 1 the empty view goes to state 0, where a tap
            // retries.
            if (page == 1) {
                listview.refreshComplete();
                emptyView.setState(0);
            } else {
                listview.loadMoreComplete();
            }
        }

    }
}
