/*
 * Fills the settings screen's eleven view fields from its inflated layout and releases them again.
 * bind looks up each id in source through the finder and casts the view to the field's declared
 * type. unbind sets every one of those fields back to null. The quoted field names are passed to
 * the finder only to label its error messages.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;

public class SettingMainActivity$$ViewBinder<T extends SettingMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails on an id that is absent from source instead of returning null, so the
     * layout must contain all eleven ids. castView then checks each view against its field's type;
     * for example, curshTv and versionTv must be TextViews in the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.btnTopReturn = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'"));
        target.topTitleTv = ((AutoMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'"));
        target.updatepwdView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.updatepwdView, "field 'updatepwdView'"), R.id.updatepwdView, "field 'updatepwdView'"));
        target.curshTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.curshTv, "field 'curshTv'"), R.id.curshTv, "field 'curshTv'"));
        target.clearCurshView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.clearCurshView, "field 'clearCurshView'"), R.id.clearCurshView, "field 'clearCurshView'"));
        target.aboutView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.aboutView, "field 'aboutView'"), R.id.aboutView, "field 'aboutView'"));
        target.lgOrOutBtn = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.lgOrOutBtn, "field 'lgOrOutBtn'"), R.id.lgOrOutBtn, "field 'lgOrOutBtn'"));
        target.checkUpView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.checkUpView, "field 'checkUpView'"), R.id.checkUpView, "field 'checkUpView'"));
        target.normalQuestionView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.normalQuestionView, "field 'normalQuestionView'"), R.id.normalQuestionView, "field 'normalQuestionView'"));
        target.serviceView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.serviceView, "field 'serviceView'"), R.id.serviceView, "field 'serviceView'"));
        target.versionTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.versionTv, "field 'versionTv'"), R.id.versionTv, "field 'versionTv'"));
    }

    /**
     * Nulls exactly the fields that bind assigned, one line each, so a field added to bind needs a
     * matching line here.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.updatepwdView = null;
        target.curshTv = null;
        target.clearCurshView = null;
        target.aboutView = null;
        target.lgOrOutBtn = null;
        target.checkUpView = null;
        target.normalQuestionView = null;
        target.serviceView = null;
        target.versionTv = null;
    }
}
