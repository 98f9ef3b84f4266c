/*
 * Copies three views from the bound layout into WelcomeActivity's welcomeBg, timeTv and welcomeIv
 * fields, and clears those fields again on unbind.
 */
package com.seldavex.mymypai;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails with the quoted field name
   * if the view is absent; castView then converts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcomeBg, "field 'welcomeBg'");
    target.welcomeBg = finder.castView(view, R.id.welcomeBg, "field 'welcomeBg'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.welcomeIv, "field 'welcomeIv'");
    target.welcomeIv = finder.castView(view, R.id.welcomeIv, "field 'welcomeIv'");
  }

  /**
   * Nulls all three fields so the activity stops holding the views; they must not be touched after
   * this call.
   */
  @Override public void unbind(T target) {
    target.welcomeBg = null;
    target.timeTv = null;
    target.welcomeIv = null;
  }
}
