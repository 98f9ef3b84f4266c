// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.widgets.pulltorefresh.listener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Load-more of a PtrListView: called when the end of the list is reached.
 */
public interface OnLoadMoreListener {

    void onLoadMore(PtrFrameLayout frame);
}
