/*
 * Binds the six view fields of MyMoneyMainActivity to views found by resource id in the source,
 * and clears them again on unbind. The activity's fields are only usable after bind has run.
 * findRequiredView fails the bind when an id is absent, naming the quoted field in its message.
 * unbind nulls the same six fields so the activity stops holding its views.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class MyMoneyMainActivity$$ViewBinder<T extends MyMoneyMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView converts each found view to the declared type of its field, so a layout view of
   * another type fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rechargeMoneyTv, "field 'rechargeMoneyTv'");
    target.rechargeMoneyTv = finder.castView(view, R.id.rechargeMoneyTv, "field 'rechargeMoneyTv'");
    view = finder.findRequiredView(source, R.id.sendMoneyTv, "field 'sendMoneyTv'");
    target.sendMoneyTv = finder.castView(view, R.id.sendMoneyTv, "field 'sendMoneyTv'");
  }

  /**
   * These must be the same fields that bind filled, so no view reference is left behind.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.viewpagertab = null;
    target.viewpager = null;
    target.rechargeMoneyTv = null;
    target.sendMoneyTv = null;
  }
}
