/*
 * Called by BaseRecyclerAdapter when the list is scrolled to its end while more pages remain.
 */
package com.seldavex.mymypai.app.base.adapter.listener;

public interface LoadMoreListener {
    void onLoadMore();
}
