// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.widgets.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Load-more of a PtrListView (the end of the list was reached). The list calls onLoadMore;
 * callers override onLoadMore or its other name onRefresh, which onLoadMore hands on to when not
 * overridden.
 */
public abstract class OnLoadMoreRefreshListener {

    public void onLoadMore(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    public void onRefresh(PtrFrameLayout frame) {
    }
}
