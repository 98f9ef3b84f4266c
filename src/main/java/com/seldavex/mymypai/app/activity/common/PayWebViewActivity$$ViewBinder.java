/*
 * Binds PayWebViewActivity's back button, title text and WebView to its fields by id, and unbind
 * sets those three fields back to null.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;

public class PayWebViewActivity$$ViewBinder<T extends PayWebViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required, so a missing view makes ButterKnife throw during binding;
   * castView then checks that the view matches the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'");
    target.btnTopReturn = (ImageView) finder.castView(view, R.id.btn_top_return, "field 'btnTopReturn'");
    view = finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'");
    target.topTitleTv = (AutoMarqueeTextView) finder.castView(view, R.id.topTitleTv, "field 'topTitleTv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.btnTopReturn = null;
    target.topTitleTv = null;
    target.webview = null;
  }
}
