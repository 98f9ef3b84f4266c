/*
 * Attaches the detail screen's eight views to the matching fields of ShaiDanDetailActivity and
 * releases them again. bind looks each id up with findRequiredView, casts it to the field's type
 * and assigns it directly, which is why those fields cannot be private. unbind sets the same
 * fields back to null, so the activity holds no view references afterwards.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.ListNoScrollView;
import com.seldavex.mymypai.R;

public class ShaiDanDetailActivity$$ViewBinder<T extends ShaiDanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed or removed view stops binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.shopNameTv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shopNameTv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind assigns; a field added to bind must be cleared here too.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.headerIv = null;
    target.shopNameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.listview = null;
  }
}
