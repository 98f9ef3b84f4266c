/*
 * Binds MessageMainActivity's back button, title, tab strip and pager fields to their layout
 * views, casting each view to its field type. unbind nulls all four fields. A view that is missing
 * from the layout or has the wrong type makes bind fail, and the quoted description names the
 * field.
 */
package com.seldavex.mymypai.app.activity.msg;

import android.view.View;

import com.seldavex.mymypai.R;

public class MessageMainActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.msg.MessageMainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.btnTopReturn = finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field \'btnTopReturn\'"), R.id.btn_top_return, "field \'btnTopReturn\'");
        target.topTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field \'topTitleTv\'"), R.id.topTitleTv, "field \'topTitleTv\'");
        target.viewpagertab = finder.castView((View) finder.findRequiredView(source, R.id.viewpagertab, "field \'viewpagertab\'"), R.id.viewpagertab, "field \'viewpagertab\'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field \'viewpager\'"), R.id.viewpager, "field \'viewpager\'");
    }

    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.viewpagertab = null;
        target.viewpager = null;
    }
}
