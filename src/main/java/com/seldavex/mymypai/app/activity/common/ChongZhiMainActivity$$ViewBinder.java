/*
 * Wires the recharge screen's layout views into the matching fields of a ChongZhiMainActivity and
 * clears them again. bind looks up each of the sixteen views by id in source and casts it to the
 * field's declared type. unbind sets the same sixteen fields back to null. The two methods must
 * stay in step, so a field added to one needs a matching line in the other.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.GridNoScrollView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

/**
 * The type parameter lets the same binder fill any subclass of ChongZhiMainActivity, because it
 * only touches fields declared in that class.
 */
public class ChongZhiMainActivity$$ViewBinder<T extends ChongZhiMainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup pairs findRequiredView, which fails with the quoted field description when the
     * id is absent from source, with castView, which fails with that description when the view is
     * not of the field's type. One mismatched layout entry therefore throws at that field, and the
     * fields after it are left unbound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for every lookup; it only carries a view from the find call to the cast call.
        View view;
        view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
        target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
        view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
        target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
        view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
        target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.aipayCheckIv, "field 'aipayCheckIv'");
        target.aipayCheckIv = finder.castView(view, R.id.aipayCheckIv, "field 'aipayCheckIv'");
        view = finder.findRequiredView(source, R.id.aipayView, "field 'aipayView'");
        target.aipayView = finder.castView(view, R.id.aipayView, "field 'aipayView'");
        view = finder.findRequiredView(source, R.id.wxCheckIv, "field 'wxCheckIv'");
        target.wxCheckIv = finder.castView(view, R.id.wxCheckIv, "field 'wxCheckIv'");
        view = finder.findRequiredView(source, R.id.weiXinView, "field 'weiXinView'");
        target.weiXinView = finder.castView(view, R.id.weiXinView, "field 'weiXinView'");
        view = finder.findRequiredView(source, R.id.payBtn, "field 'payBtn'");
        target.payBtn = finder.castView(view, R.id.payBtn, "field 'payBtn'");
        view = finder.findRequiredView(source, R.id.checkIv, "field 'checkIv'");
        target.checkIv = finder.castView(view, R.id.checkIv, "field 'checkIv'");
        view = finder.findRequiredView(source, R.id.ruleView, "field 'ruleView'");
        target.ruleView = finder.castView(view, R.id.ruleView, "field 'ruleView'");
        // The order of binding has no effect beyond deciding which missing view is reported first.
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.ytfCheckIv, "field 'ytfCheckIv'");
        target.ytfCheckIv = finder.castView(view, R.id.ytfCheckIv, "field 'ytfCheckIv'");
        view = finder.findRequiredView(source, R.id.ytfView, "field 'ytfView'");
        target.ytfView = finder.castView(view, R.id.ytfView, "field 'ytfView'");
        view = finder.findRequiredView(source, R.id.skbCheckIv, "field 'skbCheckIv'");
        target.skbCheckIv = finder.castView(view, R.id.skbCheckIv, "field 'skbCheckIv'");
        view = finder.findRequiredView(source, R.id.skbView, "field 'skbView'");
        target.skbView = finder.castView(view, R.id.skbView, "field 'skbView'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer keeps references to the views
     * after unbinding. Listeners and adapters already set on those views are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.topRightIv = null;
        target.gridView = null;
        target.aipayCheckIv = null;
        target.aipayView = null;
        target.wxCheckIv = null;
        target.weiXinView = null;
        target.payBtn = null;
        target.checkIv = null;
        target.ruleView = null;
        target.emptyView = null;
        target.ytfCheckIv = null;
        target.ytfView = null;
        target.skbCheckIv = null;
        target.skbView = null;
    }
}
