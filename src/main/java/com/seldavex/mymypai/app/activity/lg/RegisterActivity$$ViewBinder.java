/*
 * Binds the ten registration-screen views onto the fields of a RegisterActivity by resource id,
 * and clears them again on unbind. bind looks up each view through the ButterKnife Finder against
 * the given source, then casts it to the field's declared type. The quoted field name is what
 * appears in the error if a view is missing or has the wrong type. Fields are assigned directly,
 * so they must stay non-private in RegisterActivity, and its listeners can only rely on them after
 * bind has run.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class RegisterActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.lg.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched first and cast second, so a missing id and a wrong widget type fail
    // separately, both naming the field.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.signEt, "field 'signEt'");
    target.signEt = finder.castView(view, R.id.signEt, "field 'signEt'");
    view = finder.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv'");
    target.getCodeTv = finder.castView(view, R.id.getCodeTv, "field 'getCodeTv'");
    view = finder.findRequiredView(source, R.id.inviteCodeEt, "field 'inviteCodeEt'");
    target.inviteCodeEt = finder.castView(view, R.id.inviteCodeEt, "field 'inviteCodeEt'");
    view = finder.findRequiredView(source, R.id.newPwdEt, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.newPwdEt, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.oncePwdEt, "field 'oncePwdEt'");
    target.oncePwdEt = finder.castView(view, R.id.oncePwdEt, "field 'oncePwdEt'");
    view = finder.findRequiredView(source, R.id.checkIv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.checkIv, "field 'checkIv'");
    view = finder.findRequiredView(source, R.id.ruleView, "field 'ruleView'");
    target.ruleView = finder.castView(view, R.id.ruleView, "field 'ruleView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so code still holding the activity must not touch
    // these views.
    target.btnTopReturn = null;
    target.phoneEt = null;
    target.submitBtn = null;
    target.signEt = null;
    target.getCodeTv = null;
    target.inviteCodeEt = null;
    target.newPwdEt = null;
    target.oncePwdEt = null;
    target.checkIv = null;
    target.ruleView = null;
  }
}
