/*
 * Connects a BindPhoneActivity to its views. bind finds eight views in the source by resource id,
 * casts each one to its field's type and stores it in the same-named field of the target. unbind
 * sets those eight fields back to null, so they may only be read between bind and unbind.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class BindPhoneActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.lg.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the source, and castView throws if the view
   * cannot be cast to the field's type; the quoted field name goes into the error message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.signEt, "field 'signEt'");
    target.signEt = finder.castView(view, R.id.signEt, "field 'signEt'");
    view = finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.oncePwdEt, "field 'oncePwdEt'");
    target.oncePwdEt = finder.castView(view, R.id.oncePwdEt, "field 'oncePwdEt'");
    view = finder.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv'");
    target.getCodeTv = finder.castView(view, R.id.getCodeTv, "field 'getCodeTv'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
  }

  /**
   * Drops every view reference so the target no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.phoneEt = null;
    target.signEt = null;
    target.newPwdEt = null;
    target.oncePwdEt = null;
    target.getCodeTv = null;
    target.submitBtn = null;
  }
}
