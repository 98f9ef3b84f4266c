/*
 * Binds the six views of a PublishShaiDanActivity's layout, the header controls, text input,
 * counter and image grid, to the activity's fields and clears them again. bind finds each required
 * view by id in source, casts it and assigns it; unbind nulls the same fields. A missing or
 * wrongly typed view makes bind throw, and the field's description appears in the error.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.GridNoScrollView;
import com.seldavex.mymypai.R;

public class PublishShaiDanActivity$$ViewBinder<T extends PublishShaiDanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups use the same id and description for find and cast, so a failure points at one field;
   * the target's fields are its only holders of the views after return.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    view = finder.findRequiredView(source, R.id.contentEt, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.contentEt, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.txtNumTv, "field 'txtNumTv'");
    target.txtNumTv = finder.castView(view, R.id.txtNumTv, "field 'txtNumTv'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  /**
   * Releases the six references bind assigned, so they stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightTv = null;
    target.contentEt = null;
    target.txtNumTv = null;
    target.gridview = null;
  }
}
