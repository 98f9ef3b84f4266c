/*
 * Connects LoginActivity's ten @Bind fields to the views of the inflated login layout and clears
 * them again. bind looks up each id through the ButterKnife Finder in the given source object and
 * casts the view to the field's declared type. unbind nulls the same ten fields so the activity
 * keeps no view references afterwards.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field description
   * goes into that error. A layout missing any of these ids therefore stops binding at the first
   * missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topRightTv, "field 'topRightTv'");
    target.topRightTv = finder.castView(view, R.id.topRightTv, "field 'topRightTv'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.pwdEt, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.pwdEt, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.forgetPwdTv, "field 'forgetPwdTv'");
    target.forgetPwdTv = finder.castView(view, R.id.forgetPwdTv, "field 'forgetPwdTv'");
    view = finder.findRequiredView(source, R.id.loginTv, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.loginTv, "field 'loginTv'");
    view = finder.findRequiredView(source, R.id.checkIv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.checkIv, "field 'checkIv'");
    view = finder.findRequiredView(source, R.id.ruleView, "field 'ruleView'");
    target.ruleView = finder.castView(view, R.id.ruleView, "field 'ruleView'");
    view = finder.findRequiredView(source, R.id.weixinLg, "field 'weixinLg'");
    target.weixinLg = finder.castView(view, R.id.weixinLg, "field 'weixinLg'");
    view = finder.findRequiredView(source, R.id.qqLg, "field 'qqLg'");
    target.qqLg = finder.castView(view, R.id.qqLg, "field 'qqLg'");
  }

  /**
   * Must mirror bind. Any field added there needs a matching null here, or the activity keeps that
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topRightTv = null;
    target.phoneEt = null;
    target.pwdEt = null;
    target.forgetPwdTv = null;
    target.loginTv = null;
    target.checkIv = null;
    target.ruleView = null;
    target.weixinLg = null;
    target.qqLg = null;
  }
}
