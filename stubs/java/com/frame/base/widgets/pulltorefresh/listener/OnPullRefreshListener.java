// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.widgets.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-down refresh of a PtrListView. The list calls onRefresh; callers override onRefresh or
 * its other name onPullDownRefresh, which onRefresh hands on to when not overridden.
 */
public abstract class OnPullRefreshListener {

    public void onRefresh(PtrFrameLayout frame) {
        onPullDownRefresh(frame);
    }

    public void onPullDownRefresh(PtrFrameLayout frame) {
    }
}
