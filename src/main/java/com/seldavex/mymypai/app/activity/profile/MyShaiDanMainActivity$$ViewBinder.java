/*
 * Binds MyShaiDanMainActivity's back button, title, pull-to-refresh list, look button, empty view
 * and top-right icon to their views by id, and releases them in unbind. Every view is required, so
 * a layout missing any of these ids fails the bind and names the field.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class MyShaiDanMainActivity$$ViewBinder<T extends MyShaiDanMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each found view is cast to the type its field declares.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.lookTv, "field 'lookTv'");
    target.lookTv = finder.castView(view, R.id.lookTv, "field 'lookTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
  }

  /**
   * Nulls exactly the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.listview = null;
    target.lookTv = null;
    target.emptyView = null;
    target.topRightIv = null;
  }
}
