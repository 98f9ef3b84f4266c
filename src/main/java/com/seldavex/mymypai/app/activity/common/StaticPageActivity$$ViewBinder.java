/*
 * Connects the five view fields of StaticPageActivity to its layout. bind looks up each required
 * view by resource id in the source, casts it to the field's type and assigns it. unbind sets the
 * same five fields back to null.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;
import com.seldavex.mymypai.widget.MyWebView;

public class StaticPageActivity$$ViewBinder<T extends StaticPageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each quoted string names the target field, so a missing id or a wrong view type is reported
     * against that field. The casts must match the field types declared in StaticPageActivity.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        // The layout id progressBar1 feeds the field named progressBar; the two names differ on
        // purpose.
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar1, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = (MyWebView) finder.castView(view, R.id.mWebView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    }

    /**
     * Nulling the fields drops the activity's references to its views once they are no longer
     * bound.
     */
    @Override public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.progressBar = null;
        target.mWebView = null;
        target.emptyView = null;
    }
}
