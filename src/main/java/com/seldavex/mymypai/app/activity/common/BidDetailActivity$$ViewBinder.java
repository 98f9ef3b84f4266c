/*
 * Fills BidDetailActivity's view fields from the layout by id when bind runs, and sets every one
 * back to null in unbind. Each lookup reuses the single local view: it finds the view first, then
 * either casts it to the field's type or, for container fields declared as plain View, assigns it
 * directly. There are no click listeners, so the binder only handles references. bind and unbind
 * must list exactly the same fields.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class BidDetailActivity$$ViewBinder<T extends BidDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the quoted text names the field in that
    // failure. The first absent view therefore stops binding of every field after it.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btn_top_return'");
    target.btn_top_return = finder.castView(view, R.id.btn_top_return, "field 'btn_top_return'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // rootView and the other plain View fields skip castView because no narrowing is needed.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.winView, "field 'winView'");
    target.winView = view;
    // Id and field names differ here: R.id.winHeader fills winHeaderIv, and a failure message
    // would name the field, not the id.
    view = finder.findRequiredView(source, R.id.winHeader, "field 'winHeaderIv'");
    target.winHeaderIv = finder.castView(view, R.id.winHeader, "field 'winHeaderIv'");
    view = finder.findRequiredView(source, R.id.winTxt, "field 'winTxt'");
    target.winTxt = finder.castView(view, R.id.winTxt, "field 'winTxt'");
    view = finder.findRequiredView(source, R.id.priceView, "field 'priceView'");
    target.priceView = view;
    // The price and progress group maps unsuffixed ids such as R.id.priceNameTv and
    // R.id.progressBar to fields ending in 1. Renaming either side means editing both the find
    // call and the cast call of that pair.
    view = finder.findRequiredView(source, R.id.priceNameTv, "field 'priceNameTv1'");
    target.priceNameTv1 = finder.castView(view, R.id.priceNameTv, "field 'priceNameTv1'");
    view = finder.findRequiredView(source, R.id.currentPriceTv, "field 'currentPriceTv1'");
    target.currentPriceTv1 = finder.castView(view, R.id.currentPriceTv, "field 'currentPriceTv1'");
    view = finder.findRequiredView(source, R.id.marketPriceTv, "field 'marketPriceTv1'");
    target.marketPriceTv1 = finder.castView(view, R.id.marketPriceTv, "field 'marketPriceTv1'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView1'");
    target.progressView1 = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar1'");
    target.progressBar1 = finder.castView(view, R.id.progressBar, "field 'progressBar1'");
    view = finder.findRequiredView(source, R.id.progressTv, "field 'progressTv1'");
    target.progressTv1 = finder.castView(view, R.id.progressTv, "field 'progressTv1'");
    view = finder.findRequiredView(source, R.id.statusTV, "field 'statusTV1'");
    target.statusTV1 = finder.castView(view, R.id.statusTV, "field 'statusTV1'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv1'");
    target.timeTv1 = finder.castView(view, R.id.timeTv, "field 'timeTv1'");
    // castView's type argument is inferred from the field it is assigned to, so the same call
    // serves the tab view, the list and the text views.
    view = finder.findRequiredView(source, R.id.tabView, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tabView, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.collectTv, "field 'collectTv'");
    target.collectTv = finder.castView(view, R.id.collectTv, "field 'collectTv'");
    // From here on, container views (prepareView, packageView, currentView, chargeView, bidView,
    // nextView) alternate with the text fields shown inside them. Each id must exist in the layout
    // even if its panel is hidden at runtime, because every lookup is required.
    view = finder.findRequiredView(source, R.id.prepareView, "field 'prepareView'");
    target.prepareView = view;
    view = finder.findRequiredView(source, R.id.packageNumView, "field 'packageNumView'");
    target.packageNumView = view;
    view = finder.findRequiredView(source, R.id.packageNumTv, "field 'packageNumTv'");
    target.packageNumTv = finder.castView(view, R.id.packageNumTv, "field 'packageNumTv'");
    view = finder.findRequiredView(source, R.id.packageView, "field 'packageView'");
    target.packageView = view;
    view = finder.findRequiredView(source, R.id.currentView, "field 'currentView'");
    target.currentView = view;
    view = finder.findRequiredView(source, R.id.chargeView, "field 'chargeView'");
    target.chargeView = view;
    view = finder.findRequiredView(source, R.id.balanceTv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balanceTv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.bidView, "field 'bidView'");
    target.bidView = view;
    view = finder.findRequiredView(source, R.id.bidStatusTv, "field 'bidStatusTv'");
    target.bidStatusTv = finder.castView(view, R.id.bidStatusTv, "field 'bidStatusTv'");
    view = finder.findRequiredView(source, R.id.bidPriceTv, "field 'bidPriceTv'");
    target.bidPriceTv = finder.castView(view, R.id.bidPriceTv, "field 'bidPriceTv'");
    view = finder.findRequiredView(source, R.id.nextView, "field 'nextView'");
    target.nextView = view;
    view = finder.findRequiredView(source, R.id.orderTv, "field 'orderTv'");
    target.orderTv = finder.castView(view, R.id.orderTv, "field 'orderTv'");
    view = finder.findRequiredView(source, R.id.nextTv, "field 'nextTv'");
    // nextTv is the last required view; once bind returns, every listed field is non-null.
    target.nextTv = finder.castView(view, R.id.nextTv, "field 'nextTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the activity's hold on the view tree; after unbind, dereferencing any of
    // these fields throws NullPointerException.
    target.btn_top_return = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.emptyView = null;
    target.rootView = null;
    target.winView = null;
    target.winHeaderIv = null;
    target.winTxt = null;
    target.priceView = null;
    target.priceNameTv1 = null;
    target.currentPriceTv1 = null;
    target.marketPriceTv1 = null;
    target.progressView1 = null;
    target.progressBar1 = null;
    target.progressTv1 = null;
    target.statusTV1 = null;
    target.timeTv1 = null;
    target.tabView = null;
    target.listview = null;
    target.collectTv = null;
    target.prepareView = null;
    target.packageNumView = null;
    target.packageNumTv = null;
    target.packageView = null;
    target.currentView = null;
    target.chargeView = null;
    target.balanceTv = null;
    target.bidView = null;
    target.bidStatusTv = null;
    target.bidPriceTv = null;
    target.nextView = null;
    target.orderTv = null;
    // The list mirrors bind field for field, 33 in total; a field added to bind but not here would
    // keep its view.
    target.nextTv = null;
  }
}
