/*
 * Wires CartActivity's four view fields and its two click handlers to the layout. tv_check_out is
 * both a field and a click target, while ll_select_all only gets a listener, which is why unbind
 * has no line for it. Both listeners are DebouncingOnClickListener subclasses, which ignore repeat
 * clicks that arrive in quick succession.
 */
package com.seldavex.mymypai.app.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_check_out, "field 'tvCheckout' and method 'onClickCheckout'");
    target.tvCheckout = finder.castView(view, R.id.tv_check_out, "field 'tvCheckout'");
    // A debounced click calls onClickCheckout on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_all, "method 'onClickSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.swipeRefresh = null;
    target.tvPrice = null;
    // Only fields are cleared; the listeners set in bind stay on their views.
    target.tvCheckout = null;
  }
}
