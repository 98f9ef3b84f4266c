/*
 * Generated view binder that fills FragmentLatestDeal's view fields from its layout and clears
 * them again. bind must run before the fragment touches these fields, and unbind releases them
 * afterwards.
 */
package com.seldavex.mymypai.app.fragment.latest;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.marqueeview.MarqueeView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class FragmentLatestDeal$$ViewBinder<T extends FragmentLatestDeal> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field is looked up by id in source and cast to the field's declared type. The
        // quoted string names the field in ButterKnife's error if the view is missing or has the
        // wrong type.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.marqueeView = finder.castView((View) finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'"), R.id.marqueeView, "field 'marqueeView'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference that bind set.
        target.toolbar = null;
        target.tvTitle = null;
        target.marqueeView = null;
        target.listview = null;
        target.emptyView = null;
    }
}
