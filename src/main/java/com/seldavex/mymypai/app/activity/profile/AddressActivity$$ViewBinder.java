/*
 * Connects the address screen's views to its fields. bind looks up each view id in the source,
 * casts the view to the field's declared type and stores it on the target. unbind clears the same
 * nine fields. bind must run before the activity touches any of these fields, and after unbind
 * they are all null.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

public class AddressActivity$$ViewBinder<T extends com.seldavex.mymypai.app.activity.profile.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view between the lookup and the cast.
    View view;
    // The lookup is required, so a layout without this id fails here with the quoted field
    // description rather than leaving the field null; the same holds for every pair below.
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.nameEt, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.zoneEt, "field 'zoneEt'");
    target.zoneEt = finder.castView(view, R.id.zoneEt, "field 'zoneEt'");
    view = finder.findRequiredView(source, R.id.addressEt, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.addressEt, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.beizhuEt, "field 'beizhuEt'");
    target.beizhuEt = finder.castView(view, R.id.beizhuEt, "field 'beizhuEt'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the references to the view tree so the target no longer holds it once the
    // screen goes away.
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.topRightIv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.zoneEt = null;
    target.addressEt = null;
    target.beizhuEt = null;
    target.saveBtn = null;
  }
}
