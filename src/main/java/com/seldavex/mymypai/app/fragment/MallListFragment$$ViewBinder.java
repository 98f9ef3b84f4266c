/*
 * Binds MallListFragment's annotated views from a layout source and clears them again. bind looks
 * up each required id through the ButterKnife Finder, casts the view into the matching target
 * field, and attaches a click listener on the category button that calls onClickCategoryButton.
 * unbind nulls the same six fields so the fragment keeps no views after teardown.
 */
package com.seldavex.mymypai.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class MallListFragment$$ViewBinder<T extends com.seldavex.mymypai.app.fragment.MallListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that failure, so each id and field name must stay paired.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.rv_category, "field 'rvCategory'");
    target.rvCategory = finder.castView(view, R.id.rv_category, "field 'rvCategory'");
    view = finder.findRequiredView(source, R.id.rv_mall_list, "field 'rvMallList'");
    target.rvMallList = finder.castView(view, R.id.rv_mall_list, "field 'rvMallList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ib_category, "method 'onClickCategoryButton'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens one
    // category popup, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickCategoryButton(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Exactly the fields set in bind are cleared, so no stale view survives between the view being
    // destroyed and recreated.
    target.emptyView = null;
    target.rvCategory = null;
    target.rvMallList = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
