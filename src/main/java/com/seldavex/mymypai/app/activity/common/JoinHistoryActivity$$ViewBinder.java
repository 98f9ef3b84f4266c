/*
 * Connects JoinHistoryActivity's annotated view fields to the views of its inflated layout. bind
 * looks up each of the five ids in the source, casts the view to the field's declared type and
 * assigns it, and unbind sets the same five fields back to null.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class JoinHistoryActivity$$ViewBinder<T extends JoinHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes ButterKnife throw here
   * instead of leaving a null field; the quoted field name is the text that error reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = (ImageView) finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PtrListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * After this the activity no longer holds its views, so any code that touches these fields later
   * sees null.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.listview = null;
    target.emptyView = null;
  }
}
