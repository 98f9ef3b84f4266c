/*
 * Wires the product detail screen's layout views into the fields of a ProductDetailActivity. bind
 * looks up each view by resource id in the given source, casts it to the field's type and stores
 * it; unbind clears the same fields. bind has to run after the layout exists and before the
 * activity touches any of these fields, and unbind releases the view references afterward.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

/**
 * The bound on T lets one binder serve the activity and any subclass of it, since every field is
 * assigned through target.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // topTitleView is declared as a plain View in the activity, so only the lookup is needed
        // and no castView call.
        target.topTitleView = (View) finder.findRequiredView(source, R.id.topTitleView, "field 'topTitleView'");
        target.topBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topBackIv,
                "field 'topBackIv'"), R.id.topBackIv, "field 'topBackIv'");
        target.topTitleTv = (AutoMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv,
                "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'");
        target.backIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.backIv,
                "field 'backIv'"), R.id.backIv, "field 'backIv'");
        target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView,
                "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView,
                "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.banner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner,
                "field 'banner'"), R.id.banner, "field 'banner'");
        target.priceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceTv,
                "field 'priceTv'"), R.id.priceTv, "field 'priceTv'");
        target.marketPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marketPriceTv,
                "field 'marketPriceTv'"), R.id.marketPriceTv, "field 'marketPriceTv'");
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nameTv,
                "field 'nameTv'"), R.id.nameTv, "field 'nameTv'");
        target.discountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discountTv,
                "field 'discountTv'"), R.id.discountTv, "field 'discountTv'");
        target.detailView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.detailView,
                "field 'detailView'"), R.id.detailView, "field 'detailView'");
        target.collectTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.collectTv,
                "field 'collectTv'"), R.id.collectTv, "field 'collectTv'");
        target.addCartTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.addCartTv,
                "field 'addCartTv'"), R.id.addCartTv, "field 'addCartTv'");
        target.buyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.buyTv,
                "field 'buyTv'"), R.id.buyTv, "field 'buyTv'");
    }

    @Override
    public void unbind(T target) {
        target.topTitleView = null;
        target.topBackIv = null;
        target.topTitleTv = null;
        target.backIv = null;
        target.emptyView = null;
        target.scrollView = null;
        target.banner = null;
        target.priceTv = null;
        target.marketPriceTv = null;
        target.nameTv = null;
        target.discountTv = null;
        target.detailView = null;
        target.collectTv = null;
        target.addCartTv = null;
        target.buyTv = null;
    }
}
