/*
 * Connects a ForgetPwdActivity to its views. bind looks up eight views in the source by resource
 * id, casts each to the type of the matching field and assigns it, so the activity's listeners can
 * use them. unbind clears the same eight fields to null, and the fields must not be read before
 * bind or after unbind.
 */
package com.seldavex.mymypai.app.activity.lg;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.lg.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is missing from the source, and castView throws
   * when the view cannot be cast; the quoted field name is put into the error. The last pair binds
   * submitTv rather than submitBtn.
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
    view = finder.findRequiredView(source, R.id.submitTv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submitTv, "field 'submitTv'");
  }

  @Override
  public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.phoneEt = null;
    target.signEt = null;
    target.newPwdEt = null;
    target.oncePwdEt = null;
    target.getCodeTv = null;
    target.submitTv = null;
  }
}
