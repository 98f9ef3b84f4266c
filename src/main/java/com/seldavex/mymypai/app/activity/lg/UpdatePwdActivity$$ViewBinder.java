/*
 * Binds the five views of the set-password screen onto an UpdatePwdActivity's fields by resource
 * id through the ButterKnife Finder. Each view is cast to its field's type, and the field is named
 * in the error if the view is missing. unbind sets the same five fields back to null, so they are
 * usable only between bind and unbind.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.lg.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    // The view is cast to AutoMarqueeTextView, the field's declared type, so the layout's view
    // must be of that class.
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.oncePwdEt, "field 'oncePwdEt'");
    target.oncePwdEt = finder.castView(view, R.id.oncePwdEt, "field 'oncePwdEt'");
    view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submitTv, "field 'submitTv'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.newPwdEt = null;
    target.oncePwdEt = null;
    target.submitTv = null;
  }
}
