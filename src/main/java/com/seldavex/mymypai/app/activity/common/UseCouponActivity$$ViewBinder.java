/*
 * Looks up each view the coupon screen needs by its resource id and stores it in the matching
 * field of the activity, then clears those same fields in unbind. The views must already be
 * present in the source when bind runs, because every lookup is required and the library fails
 * rather than leaving a field null. bind and unbind cover the same sixteen fields, so a view added
 * to one method must also be added to the other.
 */
package com.seldavex.mymypai.app.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.pulltorefresh.PtrListView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.widget.EmptyView;

public class UseCouponActivity$$ViewBinder<T extends UseCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView throws if no view with this id exists in the source; the quoted text
        // names the field in that error so a missing id can be traced to its field.
        view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
        // castView converts the found View to the field's declared type, reporting the same field
        // description if the view is of another class.
        target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
        target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.nonuseView, "field 'nonuseView'");
        // nonuseView is declared as a plain View, so the found view is stored without a cast;
        // tabView, menuOneLine and menuTwoLine are handled the same way.
        target.nonuseView = view;
        view = finder.findRequiredView(source, R.id.nonuseIv, "field 'nonuseIv'");
        target.nonuseIv = finder.castView(view, R.id.nonuseIv, "field 'nonuseIv'");
        view = finder.findRequiredView(source, R.id.tabView, "field 'tabView'");
        target.tabView = view;
        view = finder.findRequiredView(source, R.id.menuOneTv, "field 'menuOneTv'");
        target.menuOneTv = finder.castView(view, R.id.menuOneTv, "field 'menuOneTv'");
        view = finder.findRequiredView(source, R.id.menuTwoTv, "field 'menuTwoTv'");
        target.menuTwoTv = finder.castView(view, R.id.menuTwoTv, "field 'menuTwoTv'");
        view = finder.findRequiredView(source, R.id.menuOneLine, "field 'menuOneLine'");
        target.menuOneLine = view;
        view = finder.findRequiredView(source, R.id.menuTwoLine, "field 'menuTwoLine'");
        target.menuTwoLine = view;
        view = finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'");
        target.tipsTv = finder.castView(view, R.id.tipsTv, "field 'tipsTv'");
        view = finder.findRequiredView(source, R.id.numTv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.numTv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.couponTv, "field 'couponTv'");
        target.couponTv = finder.castView(view, R.id.couponTv, "field 'couponTv'");
        view = finder.findRequiredView(source, R.id.sureTv, "field 'sureTv'");
        target.sureTv = finder.castView(view, R.id.sureTv, "field 'sureTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its views; the list must
        // mirror bind so that no view reference is left behind.
        target.backIv = null;
        target.titleTv = null;
        target.rightTv = null;
        target.emptyView = null;
        target.nonuseView = null;
        target.nonuseIv = null;
        target.tabView = null;
        target.menuOneTv = null;
        target.menuTwoTv = null;
        target.menuOneLine = null;
        target.menuTwoLine = null;
        target.tipsTv = null;
        target.numTv = null;
        target.listview = null;
        target.couponTv = null;
        target.sureTv = null;
    }
}
