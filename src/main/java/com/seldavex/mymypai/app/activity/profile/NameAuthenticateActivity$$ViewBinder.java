/*
 * Binds the nine view fields of the name verification screen to their views in the layout and
 * clears them again. bind looks up each view by its id in the source, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same nine fields back to null. The
 * two methods must list the same fields, so adding a field to the screen means adding it to both.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class NameAuthenticateActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.profile.NameAuthenticateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is not present in the source, and the quoted field name
    // identifies which binding failed.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.nameEt, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.idNumberEt, "field 'idNumberEt'");
    target.idNumberEt = finder.castView(view, R.id.idNumberEt, "field 'idNumberEt'");
    view = finder.findRequiredView(source, R.id.id1Iv, "field 'id1Iv'");
    target.id1Iv = finder.castView(view, R.id.id1Iv, "field 'id1Iv'");
    view = finder.findRequiredView(source, R.id.id1InfoTv, "field 'id1InfoTv'");
    target.id1InfoTv = finder.castView(view, R.id.id1InfoTv, "field 'id1InfoTv'");
    view = finder.findRequiredView(source, R.id.id2Iv, "field 'id2Iv'");
    target.id2Iv = finder.castView(view, R.id.id2Iv, "field 'id2Iv'");
    view = finder.findRequiredView(source, R.id.id2InfoTv, "field 'id2InfoTv'");
    target.id2InfoTv = finder.castView(view, R.id.id2InfoTv, "field 'id2InfoTv'");
  }

  @Override
  public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.nameEt = null;
    target.idNumberEt = null;
    target.id1Iv = null;
    target.id1InfoTv = null;
    target.id2Iv = null;
    target.id2InfoTv = null;
  }
}
