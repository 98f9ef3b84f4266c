/*
 * Connects NoticeDetailActivity's seven view fields to views found by id in source. These run from
 * the top bar's return button, title and right icon to the empty view and the title, time and
 * description texts; unbind clears the same fields.
 */
package com.seldavex.mymypai.app.fragment.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking any of these ids makes bind fail, naming
        // the quoted field in the error, before the later fields are set.
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
        target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.descTv, "field 'descTv'");
        target.descTv = finder.castView(view, R.id.descTv, "field 'descTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's references to its views; this list must match
        // the fields bind sets.
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.topRightIv = null;
        target.emptyView = null;
        target.titleTv = null;
        target.timeTv = null;
        target.descTv = null;
    }
}
