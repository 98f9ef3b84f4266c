/*
 * Binds the help screen's toolbar, title text and app bar into HelpPageActivity fields by id,
 * failing with the quoted field name if any view is missing or of the wrong type; unbind clears
 * all three.
 */
package com.seldavex.mymypai.app.activity.common;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class HelpPageActivity$$ViewBinder<T extends HelpPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    }

    /**
     * Sets the three bound fields back to null, so the activity holds no view references
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.appBarLayout = null;
    }
}
