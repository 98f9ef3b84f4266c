/*
 * Attaches the list screen's six views to the matching fields of ShaiDanMainActivity and releases
 * them. bind finds each id with findRequiredView, casts it and assigns the field directly, so
 * those fields must stay non-private. unbind nulls the same six fields.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;

public class ShaiDanMainActivity$$ViewBinder<T extends ShaiDanMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup must succeed: findRequiredView fails with the quoted field description if the
    // layout lacks the id, including emptyView and topRightIv.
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

  @Override public void unbind(T target) {
    // Nulling the views keeps the activity from holding layout references after unbind; keep this
    // list in step with bind.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.listview = null;
    target.lookTv = null;
    target.emptyView = null;
    target.topRightIv = null;
  }
}
