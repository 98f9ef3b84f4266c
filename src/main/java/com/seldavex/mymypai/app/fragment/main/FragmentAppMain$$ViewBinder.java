/*
 * Binds the main fragment's layout views to its fields and the notification icon's click to
 * onClickNotification, then clears those fields again on unbind. bind looks up each id in source,
 * casts the found view to the field's type and assigns it. unbind nulls the same eleven fields, so
 * the fragment no longer holds views from a torn-down layout.
 */
package com.seldavex.mymypai.app.fragment.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

/**
 * T is bounded to FragmentAppMain so the binder can write that class's package-level fields and
 * call onClickNotification directly.
 */
public class FragmentAppMain$$ViewBinder<T extends FragmentAppMain> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required: findRequiredView fails with the quoted description if the
        // layout lacks the id. Removing a view from the layout therefore means removing its
        // binding here and its field in the fragment.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_bid_list, "field 'rvBidList'");
        target.rvBidList = finder.castView(view, R.id.rv_bid_list, "field 'rvBidList'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.rv_bid_list_horz, "field 'rvBidListHorz'");
        target.rvBidListHorz = finder.castView(view, R.id.rv_bid_list_horz, "field 'rvBidListHorz'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The description names both the field and the method because this one view feeds two
        // bindings. The listener is attached to the raw view found here, not to the cast field.
        view = finder.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClickNotification'");
        target.ivNotification = finder.castView(view, R.id.iv_notification, "field 'ivNotification'");
        // The debouncing listener suppresses rapid repeat clicks, so several quick taps do not
        // each open the message screen.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClickNotification(v);
            }
        });
    }

    /**
     * This must mirror bind: any field added there needs a matching null here, or the fragment
     * keeps a reference to a view from a layout that has gone.
     */
    @Override
    public void unbind(T target) {
        target.emptyView = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.convenientBanner = null;
        target.swipeRefreshLayout = null;
        target.rvBidList = null;
        target.scrollView = null;
        target.rvBidListHorz = null;
        target.tvTitle = null;
        target.ivNotification = null;
    }
}
