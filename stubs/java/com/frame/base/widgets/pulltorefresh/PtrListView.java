// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.frame.base.widgets.pulltorefresh.listener.OnItemVisibleListener;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreListener;
import com.frame.base.widgets.pulltorefresh.listener.OnLoadMoreRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullDownRefreshListener;
import com.frame.base.widgets.pulltorefresh.listener.OnPullRefreshListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A ListView inside ultra-ptr's classic pull-to-refresh frame. Pulling down (or autoRefresh)
 * calls the pull-down listener until refreshComplete/finishRefresh. When the list comes to rest
 * with its last row shown, and the owner said there is more (setHasMore(true)), the load-more
 * listener is called once until loadMoreComplete/finishLoadMore.
 */
public class PtrListView extends PtrClassicFrameLayout {

    private final ListView listView;
    private boolean canPull = true;
    private boolean hasMore;
    private boolean loadingMore;
    private OnPullDownRefreshListener pullDownRefreshListener;
    private OnPullRefreshListener pullRefreshListener;
    private OnLoadMoreRefreshListener loadMoreRefreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnItemVisibleListener itemVisibleListener;

    public PtrListView(Context context) {
        this(context, null);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The frame's content is the list, whether built in code or inflated.
        mContent = listView;

        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canPull && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (pullDownRefreshListener != null) {
                    pullDownRefreshListener.onRefresh(frame);
                } else if (pullRefreshListener != null) {
                    pullRefreshListener.onRefresh(frame);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (itemVisibleListener != null) {
                    itemVisibleListener.onItemVisible(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    private void loadMore() {
        if (!hasMore || loadingMore || isRefreshing()) {
            return;
        }
        if (loadMoreRefreshListener != null) {
            loadingMore = true;
            loadMoreRefreshListener.onLoadMore(this);
        } else if (loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Runs posted work on the next animation frame. ultra-ptr moves its header by re-posting one
     * scroll step after another; a frame apart, time passes between the steps, also on a host
     * whose clock only moves between frames (Robolectric), where plain posts would repeat forever.
     */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }

    public void setOnPullDownRefreshListener(OnPullDownRefreshListener listener) {
        pullDownRefreshListener = listener;
        pullRefreshListener = null;
    }

    public void setOnPullDownRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
        pullDownRefreshListener = null;
    }

    public void setOnLoadMoreRefreshListener(OnLoadMoreRefreshListener listener) {
        loadMoreRefreshListener = listener;
        loadMoreListener = null;
    }

    public void setOnLoadMoreRefreshListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreRefreshListener = null;
    }

    public void setItemVisible(OnItemVisibleListener listener) {
        itemVisibleListener = listener;
    }

    /** Whether reaching the end asks for another page. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            loadingMore = false;
        }
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void finishRefresh() {
        refreshComplete();
    }

    /** Turns pull-down refresh on or off. */
    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        listView.addFooterView(view, data, isSelectable);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        listView.setFooterDividersEnabled(footerDividersEnabled);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setSelectionFromTop(int position, int y) {
        listView.setSelectionFromTop(position, y);
    }
}
