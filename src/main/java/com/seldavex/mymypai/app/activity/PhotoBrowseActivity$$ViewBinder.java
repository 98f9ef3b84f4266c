/*
 * Binds the view with id pager into PhotoBrowseActivity's mPager field, failing when it is
 * missing, and clears that field on unbind.
 */
package com.seldavex.mymypai.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class PhotoBrowseActivity$$ViewBinder<T extends PhotoBrowseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = finder.<ViewPager>castView(view, R.id.pager, "field 'mPager'");
    }

    @Override
    public void unbind(T target) {
        target.mPager = null;
    }
}
