/*
 * Wires MessageDetailActivity's seven view fields to views in its layout and releases them again.
 * bind finds each id in source and casts the view to the field's declared type, so a view that is
 * missing or of the wrong type fails during binding, with the quoted description naming the field
 * in the error. unbind nulls the same seven fields, so the activity stops referencing those views.
 */
package com.seldavex.mymypai.app.activity.msg;

import android.view.View;

import com.seldavex.mymypai.R;

public class MessageDetailActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.msg.MessageDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field \'btnTopReturn\'"), R.id.btn_top_return, "field \'btnTopReturn\'");
        target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field \'topTitleTv\'"), R.id.topTitleTv, "field \'topTitleTv\'");
        target.topRightIv = finder.castView((View) finder.findRequiredView(source, R.id.topRightIv, "field \'topRightIv\'"), R.id.topRightIv, "field \'topRightIv\'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field \'emptyView\'"), R.id.emptyView, "field \'emptyView\'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.titleTv, "field \'titleTv\'"), R.id.titleTv, "field \'titleTv\'");
        target.timeTv = finder.castView((View) finder.findRequiredView(source, R.id.timeTv, "field \'timeTv\'"), R.id.timeTv, "field \'timeTv\'");
        target.descTv = finder.castView((View) finder.findRequiredView(source, R.id.descTv, "field \'descTv\'"), R.id.descTv, "field \'descTv\'");
    }

    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.topRightIv = null;
        target.emptyView = null;
        target.titleTv = null;
        target.timeTv = null;
        target.descTv = null;
    }
}
