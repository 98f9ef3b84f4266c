/*
 * Binds the order fragment's list view and empty view by id from the layout, failing if either is
 * absent, and nulls both fields on unbind so the fragment stops holding the views.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class MyOrderFragment$$ViewBinder<T extends com.seldavex.mymypai.app.fragment.profile.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each found view is cast to the type of the field it fills.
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
