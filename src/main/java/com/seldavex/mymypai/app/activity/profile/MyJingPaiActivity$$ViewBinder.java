/*
 * Binds the four views of MyJingPaiActivity. bind finds each required id in the source, casts the
 * view to the field type and stores it on the target, failing with the quoted description if the
 * layout lacks that id. unbind nulls the same four fields.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class MyJingPaiActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.profile.MyJingPaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing releases the views when the screen is torn down.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
