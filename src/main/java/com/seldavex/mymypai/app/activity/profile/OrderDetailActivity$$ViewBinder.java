/*
 * Binds the views of an OrderDetailActivity's layout to the activity's fields. bind looks up each
 * view by resource id through the ButterKnife Finder, casts it to the field's type and stores it
 * on the target. unbind sets the same thirteen fields back to null. bind needs the layout to be
 * present in source already, because every lookup is required.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.ListNoScrollView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView under the same id and description. A view
   * missing from the layout, or a view whose type does not match the field, makes ButterKnife
   * throw an exception that names the field in that description text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused across lookups; only the target's fields keep the views once bind
    // returns.
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.statusTv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.statusTv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.statusIv, "field 'statusIv'");
    target.statusIv = finder.castView(view, R.id.statusIv, "field 'statusIv'");
    view = finder.findRequiredView(source, R.id.statusLv, "field 'statusLv'");
    target.statusLv = finder.castView(view, R.id.statusLv, "field 'statusLv'");
    view = finder.findRequiredView(source, R.id.userTv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.userTv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.totalTv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.discountTv, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.discountTv, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.surplusTv, "field 'surplusTv'");
    target.surplusTv = finder.castView(view, R.id.surplusTv, "field 'surplusTv'");
    view = finder.findRequiredView(source, R.id.productLv, "field 'productLv'");
    target.productLv = finder.castView(view, R.id.productLv, "field 'productLv'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds view references after
   * teardown; any field read after this is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.emptyView = null;
    target.statusTv = null;
    target.statusIv = null;
    target.statusLv = null;
    target.userTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.totalTv = null;
    target.discountTv = null;
    target.surplusTv = null;
    target.productLv = null;
  }
}
