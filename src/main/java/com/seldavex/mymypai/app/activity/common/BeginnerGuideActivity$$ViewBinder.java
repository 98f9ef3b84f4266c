/*
 * Connects BeginnerGuideActivity's viewPager and tabLayout fields to their views in bind and
 * clears them in unbind. findRequiredView fails with the quoted field description when an id is
 * missing, and castView gives the view the field's declared type.
 */
package com.seldavex.mymypai.app.activity.common;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class BeginnerGuideActivity$$ViewBinder<T extends BeginnerGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_page, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; any field added to bind needs a matching line here.
    target.viewPager = null;
    target.tabLayout = null;
  }
}
