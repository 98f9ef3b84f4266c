/*
 * Wires the order confirmation screen's views into fields of an OrderConfirmActivity through
 * ButterKnife. bind looks up each view by its resource id in the given source and stores it in the
 * matching field on the target. unbind later clears those same fields. bind has to run after the
 * layout is set and before any of the fields are read; unbind belongs at the end of the target's
 * life.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

/**
 * The type parameter lets the same binder serve OrderConfirmActivity or any subclass of it, since
 * only fields declared there are touched.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored on the target before the
    // next lookup overwrites it.
    View view;
    // Every lookup is required: if an id is absent from the inflated layout, ButterKnife throws
    // with the quoted field description, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    // castView converts the view to the field's declared type and uses the same description in its
    // error if the view is of another class.
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.addressView, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.addressView, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.noAddressTv, "field 'noAddressTv'");
    target.noAddressTv = finder.castView(view, R.id.noAddressTv, "field 'noAddressTv'");
    view = finder.findRequiredView(source, R.id.realNameView, "field 'realNameView'");
    target.realNameView = finder.castView(view, R.id.realNameView, "field 'realNameView'");
    view = finder.findRequiredView(source, R.id.realNameTv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.realNameTv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.idNumberTv, "field 'idNumberTv'");
    target.idNumberTv = finder.castView(view, R.id.idNumberTv, "field 'idNumberTv'");
    view = finder.findRequiredView(source, R.id.addNameTv, "field 'addNameTv'");
    target.addNameTv = finder.castView(view, R.id.addNameTv, "field 'addNameTv'");
    view = finder.findRequiredView(source, R.id.realNameInfoView, "field 'realNameInfoView'");
    // This view is stored as found without a cast, so the field accepts a plain View.
    target.realNameInfoView = view;
    view = finder.findRequiredView(source, R.id.couponView, "field 'couponView'");
    // Like realNameInfoView, this field takes the uncast View.
    target.couponView = view;
    view = finder.findRequiredView(source, R.id.couponTv, "field 'couponTv'");
    target.couponTv = finder.castView(view, R.id.couponTv, "field 'couponTv'");
    view = finder.findRequiredView(source, R.id.productLv, "field 'productLv'");
    target.productLv = finder.castView(view, R.id.productLv, "field 'productLv'");
    view = finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.totalTv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.discountTv, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.discountTv, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.submitView, "field 'submitView'");
    // This field is also assigned without a cast.
    target.submitView = view;
    view = finder.findRequiredView(source, R.id.statusTv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.statusTv, "field 'statusTv'");
    // The lookups follow a fixed order, but none depends on another, so they can be reordered or
    // extended one id/field pair at a time.
    view = finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdownView, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.aipayView, "field 'aipayView'");
    target.aipayView = finder.castView(view, R.id.aipayView, "field 'aipayView'");
    view = finder.findRequiredView(source, R.id.aipayCheckIv, "field 'aipayCheckIv'");
    target.aipayCheckIv = finder.castView(view, R.id.aipayCheckIv, "field 'aipayCheckIv'");
    view = finder.findRequiredView(source, R.id.weiXinView, "field 'weiXinView'");
    target.weiXinView = finder.castView(view, R.id.weiXinView, "field 'weiXinView'");
    view = finder.findRequiredView(source, R.id.wxCheckIv, "field 'wxCheckIv'");
    target.wxCheckIv = finder.castView(view, R.id.wxCheckIv, "field 'wxCheckIv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // This is the last view bound; any field added to the target needs a matching lookup here and
    // a matching clear in unbind.
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.scrollView = null;
    target.addressView = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.noAddressTv = null;
    target.realNameView = null;
    target.realNameTv = null;
    target.idNumberTv = null;
    target.addNameTv = null;
    target.realNameInfoView = null;
    target.couponView = null;
    target.couponTv = null;
    target.productLv = null;
    target.totalTv = null;
    target.discountTv = null;
    target.submitView = null;
    target.statusTv = null;
    target.countdownView = null;
    target.aipayView = null;
    target.aipayCheckIv = null;
    target.weiXinView = null;
    target.wxCheckIv = null;
    target.emptyView = null;
  }
}
