// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.widgets.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-down refresh of a PtrListView. The list calls onRefresh; callers override onRefresh or
 * its other name onPullRefresh, which onRefresh hands on to when not overridden.
 */
public abstract class OnPullDownRefreshListener {

    public void onRefresh(PtrFrameLayout frame) {
        onPullRefresh(frame);
    }

    public void onPullRefresh(PtrFrameLayout frame) {
    }
}
