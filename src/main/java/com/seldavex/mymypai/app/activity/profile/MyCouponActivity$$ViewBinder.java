/*
 * Binds the coupon screen's five views. bind finds each required id in the source, casts the view
 * to the target field's type and assigns it. unbind sets the same five fields back to null. A
 * missing id makes bind fail with the quoted field description.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class MyCouponActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.profile.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view tree once the screen is done.
    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.viewpagertab = null;
    target.viewpager = null;
  }
}
