/*
 * Connects FragmentProfile's view fields to the widgets with matching ids and disconnects them
 * again. bind looks up each id in source through ButterKnife's Finder, which raises an error
 * naming the field when a required view is absent. It then stores the view on target, passing it
 * through castView when the field needs a narrower type than View. unbind nulls every field that
 * bind sets, so the target drops its references to those views. bind must run before the fragment
 * reads any of these fields, and after unbind they read as null until bind runs again.
 */
package com.seldavex.mymypai.app.fragment.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavex.mymypai.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets one binder serve FragmentProfile or any subclass of it. Because it
 * writes the fields directly on target from another class, those fields cannot be private.
 */
public class FragmentProfile$$ViewBinder<T extends FragmentProfile> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are searched in source, while the fields written belong to target. Lookups run in a
   * fixed order, and the first missing or mistyped view ends the method with an error. Fields
   * bound before it stay set and those after it stay untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair below repeats the same two steps. The string only names the field in any error
    // raised. castView converts the found View to the field's declared type and raises an error
    // naming the field if the widget in the layout is of another class.
    view = finder.findRequiredView(source, R.id.topRightIv, "field 'topRightIv'");
    target.topRightIv = finder.castView(view, R.id.topRightIv, "field 'topRightIv'");
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.myMoneyView, "field 'myMoneyView'");
    target.myMoneyView = finder.castView(view, R.id.myMoneyView, "field 'myMoneyView'");
    view = finder.findRequiredView(source, R.id.myBidView, "field 'myBidView'");
    // myBidView, like the other fields assigned without castView, receives the found View exactly
    // as returned.
    target.myBidView = view;
    view = finder.findRequiredView(source, R.id.biddingView, "field 'biddingView'");
    target.biddingView = view;
    view = finder.findRequiredView(source, R.id.gotView, "field 'gotView'");
    target.gotView = view;
    view = finder.findRequiredView(source, R.id.loseView, "field 'loseView'");
    target.loseView = view;
    view = finder.findRequiredView(source, R.id.myOrderView, "field 'myOrderView'");
    target.myOrderView = view;
    view = finder.findRequiredView(source, R.id.waitPayView, "field 'waitPayView'");
    target.waitPayView = view;
    view = finder.findRequiredView(source, R.id.waitSendView, "field 'waitSendView'");
    target.waitSendView = view;
    view = finder.findRequiredView(source, R.id.waitSignView, "field 'waitSignView'");
    target.waitSignView = view;
    view = finder.findRequiredView(source, R.id.waitShareView, "field 'waitShareView'");
    target.waitShareView = view;
    view = finder.findRequiredView(source, R.id.myCouponView, "field 'myCouponView'");
    target.myCouponView = finder.castView(view, R.id.myCouponView, "field 'myCouponView'");
    view = finder.findRequiredView(source, R.id.inviteFriendView, "field 'inviteFriendView'");
    target.inviteFriendView = finder.castView(view, R.id.inviteFriendView, "field 'inviteFriendView'");
    view = finder.findRequiredView(source, R.id.kefuView, "field 'kefuView'");
    target.kefuView = finder.castView(view, R.id.kefuView, "field 'kefuView'");
    view = finder.findRequiredView(source, R.id.myShareView, "field 'myShareView'");
    target.myShareView = finder.castView(view, R.id.myShareView, "field 'myShareView'");
    view = finder.findRequiredView(source, R.id.myPhoneView, "field 'myPhoneView'");
    target.myPhoneView = finder.castView(view, R.id.myPhoneView, "field 'myPhoneView'");
    view = finder.findRequiredView(source, R.id.realNameView, "field 'realNameView'");
    target.realNameView = finder.castView(view, R.id.realNameView, "field 'realNameView'");
    view = finder.findRequiredView(source, R.id.realNameTv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.realNameTv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.myAddressView, "field 'myAddressView'");
    target.myAddressView = finder.castView(view, R.id.myAddressView, "field 'myAddressView'");
    view = finder.findRequiredView(source, R.id.kefuCenterView, "field 'kefuCenterView'");
    target.kefuCenterView = finder.castView(view, R.id.kefuCenterView, "field 'kefuCenterView'");
    view = finder.findRequiredView(source, R.id.helpView, "field 'helpView'");
    target.helpView = finder.castView(view, R.id.helpView, "field 'helpView'");
    view = finder.findRequiredView(source, R.id.settingView, "field 'settingView'");
    target.settingView = finder.castView(view, R.id.settingView, "field 'settingView'");
    // The layout id myWeiboView is stored in the field weiboView. Because the error text names the
    // field, a failure here reports 'weiboView' even though the id differs.
    view = finder.findRequiredView(source, R.id.myWeiboView, "field 'weiboView'");
    target.weiboView = finder.castView(view, R.id.myWeiboView, "field 'weiboView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The id and the field are both spelled refrshFrame, so renaming one side alone breaks the
    // lookup or the assignment.
    view = finder.findRequiredView(source, R.id.refrshFrame, "field 'refrshFrame'");
    target.refrshFrame = finder.castView(view, R.id.refrshFrame, "field 'refrshFrame'");
    view = finder.findRequiredView(source, R.id.personView, "field 'personView'");
    target.personView = view;
    view = finder.findRequiredView(source, R.id.chongzhiView, "field 'chongzhiView'");
    target.chongzhiView = view;
    view = finder.findRequiredView(source, R.id.nickTv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.nickTv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.idTv, "field 'idTv'");
    target.idTv = finder.castView(view, R.id.idTv, "field 'idTv'");
    view = finder.findRequiredView(source, R.id.rechargeMoneyTv, "field 'rechargeMoneyTv'");
    target.rechargeMoneyTv = finder.castView(view, R.id.rechargeMoneyTv, "field 'rechargeMoneyTv'");
    view = finder.findRequiredView(source, R.id.sendMoneyTv, "field 'sendMoneyTv'");
    target.sendMoneyTv = finder.castView(view, R.id.sendMoneyTv, "field 'sendMoneyTv'");
    view = finder.findRequiredView(source, R.id.isBandPhoneTv, "field 'isBandPhoneTv'");
    target.isBandPhoneTv = finder.castView(view, R.id.isBandPhoneTv, "field 'isBandPhoneTv'");
    view = finder.findRequiredView(source, R.id.withdrawView, "field 'withdrawView'");
    target.withdrawView = finder.castView(view, R.id.withdrawView, "field 'withdrawView'");
  }

  /**
   * Nulls the same fields bind set, in the same order. Any field added to bind needs a matching
   * line here, or its view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.topRightIv = null;
    target.headerIv = null;
    target.myMoneyView = null;
    target.myBidView = null;
    target.biddingView = null;
    target.gotView = null;
    target.loseView = null;
    target.myOrderView = null;
    target.waitPayView = null;
    target.waitSendView = null;
    target.waitSignView = null;
    target.waitShareView = null;
    target.myCouponView = null;
    target.inviteFriendView = null;
    target.kefuView = null;
    target.myShareView = null;
    target.myPhoneView = null;
    target.realNameView = null;
    target.realNameTv = null;
    target.myAddressView = null;
    target.kefuCenterView = null;
    target.helpView = null;
    target.settingView = null;
    target.weiboView = null;
    target.scrollView = null;
    target.refrshFrame = null;
    target.personView = null;
    target.chongzhiView = null;
    target.nickTv = null;
    target.idTv = null;
    target.rechargeMoneyTv = null;
    target.sendMoneyTv = null;
    target.isBandPhoneTv = null;
    target.withdrawView = null;
  }
}
