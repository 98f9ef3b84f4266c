/*
 * Connects ShopClassifyListActivity's five view fields to views in its layout and clears them
 * again. bind looks up each id in source and casts the view to the field's declared type, so a
 * view that is missing or of another type makes binding fail rather than leaving a null field.
 * unbind sets the same five fields back to null.
 */
package com.seldavex.mymypai.app.activity.main;

import android.view.View;

import com.seldavex.mymypai.R;

public class ShopClassifyListActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.main.ShopClassifyListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in the error message if the lookup or cast fails.
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field \'emptyView\'"), R.id.emptyView, "field \'emptyView\'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field \'swipeRefreshLayout\'"), R.id.swipe_refresh, "field \'swipeRefreshLayout\'");
        target.rvBidList = finder.castView((View) finder.findRequiredView(source, R.id.rv_bid_list, "field \'rvBidList\'"), R.id.rv_bid_list, "field \'rvBidList\'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
    }

    @Override
    public void unbind(T target) {
        target.emptyView = null;
        target.swipeRefreshLayout = null;
        target.rvBidList = null;
        target.toolbar = null;
        target.tvTitle = null;
    }
}
