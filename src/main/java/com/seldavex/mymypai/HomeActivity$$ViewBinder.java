/*
 * Fills HomeActivity's three view fields from its inflated layout by id, casting each to its
 * field's type. findRequiredView fails if an id is missing from the layout.
 */
package com.seldavex.mymypai;

import android.view.View;

public class HomeActivity$$ViewBinder<T extends com.seldavex.mymypai.HomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.frame_container, "field 'frameContainer'");
        target.frameContainer = finder.castView(view, R.id.frame_container, "field 'frameContainer'");
        view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the activity no longer holds the views.
        target.tabLayout = null;
        target.frameContainer = null;
        target.statusBar = null;
    }
}
