/*
 * Connects SystemNoticesListFragment's listview and emptyView fields to the views with those ids.
 * bind looks each one up in source, failing through ButterKnife if it is missing, and casts it to
 * the field's type; unbind sets both fields to null.
 */
package com.seldavex.mymypai.app.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class SystemNoticesListFragment$$ViewBinder<T extends SystemNoticesListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.emptyView = null;
    }
}
