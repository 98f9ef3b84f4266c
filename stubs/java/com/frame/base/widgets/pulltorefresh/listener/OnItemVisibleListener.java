// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.widgets.pulltorefresh.listener;

import android.widget.AbsListView;

/**
 * Called on every scroll of a PtrListView's list with the visible range.
 */
public interface OnItemVisibleListener {

    void onItemVisible(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
