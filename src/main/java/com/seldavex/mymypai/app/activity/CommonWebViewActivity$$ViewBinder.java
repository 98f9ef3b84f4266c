/*
 * Binds the four views that CommonWebViewActivity uses. Each one is looked up by resource id in
 * source and cast into the matching field of the target, and unbind clears those same fields.
 */
package com.seldavex.mymypai.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.MyWebView;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field name only
        // labels that error.
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        // The id progressBar1 fills the field named progressBar, so the id and field names differ
        // here.
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar1, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same four fields that bind set, so the activity no longer holds its views.
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.progressBar = null;
        target.mWebView = null;
    }
}
