/*
 * RecyclerView adapter over dataList with "load more": while hasMore is set, a footer row follows
 * the items, and scrolling the RecyclerView (or the NestedScrollView holding it) to its end calls
 * the LoadMoreListener once, until loadMoreComplete. Subclasses create and bind view type 0 and
 * hand other types to onCreateOtherViewHolder / onBindOtherViewHolder.
 */
package com.seldavex.mymypai.app.base.adapter;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.seldavex.mymypai.app.base.adapter.listener.LoadMoreListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;

    protected List<T> dataList;

    private LoadMoreListener loadMoreListener;
    private boolean hasMore;
    private boolean loading;

    @Override
    public int getItemCount() {
        return dataList.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? 0 : TYPE_FOOTER;
    }

    /**
     * The footer row: a small progress spinner shown while more pages remain.
     */
    public RecyclerView.ViewHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(params);
        progressBar.setForegroundGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(progressBar) {
        };
    }

    public void onBindOtherViewHolder(RecyclerView.ViewHolder holder) {
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * Watches scrollView (a RecyclerView or a NestedScrollView) and calls listener when it
     * reaches its end while hasMore is set and no load is running.
     */
    public void setOnLoadMoreListener(LoadMoreListener listener, View scrollView) {
        this.loadMoreListener = listener;
        if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (dy > 0 && manager instanceof LinearLayoutManager
                            && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1) {
                        startLoadMore();
                    }
                }
            });
        } else if (scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    View child = v.getChildAt(0);
                    if (scrollY > oldScrollY && child != null
                            && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void startLoadMore() {
        if (hasMore && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
