/*
 * Connects MyCouponFragment's listview and emptyView fields to the views with those ids in the
 * given source, and clears both on unbind. Each lookup raises an error naming the field if its
 * view is absent or of another class, so the fragment's layout must contain both.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class MyCouponFragment$$ViewBinder<T extends MyCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.emptyView = null;
  }
}
