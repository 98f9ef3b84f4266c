/*
 * Shows an order's rows as a white, padded block. The first rows are always visible, while the
 * remaining rows, plus an optional extra item, sit in a hidden detail list. Tapping anywhere on
 * the view goes through DetailToggleListener to toggleDetail, which flips the detail list between
 * GONE and VISIBLE and swaps the arrow's background between the two icons from setIcons. setIcons
 * should run before setOrderData, since setOrderData sets the collapsed icon only when one is
 * already stored.
 */
package com.unionpay.mobile.android.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.nocard.views.KeyboardListenerBase;
import com.unionpay.mobile.android.utils.DensityUtils;
import com.unionpay.mobile.android.utils.LogUtils;
import com.unionpay.mobile.android.widgets.InfoItemView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderDetailView extends RelativeLayout
{
  private Context context;
  private LinearLayout contentLayout;
  Drawable checkedIcon;
  Drawable uncheckedIcon;
  ImageView arrowView;
  LinearLayout detailLayout;

  public OrderDetailView(Context context)
  {
    super(context);
    this.context = context;
    int padding = DensityUtils.dpToPx(context, 10.0F);
    setPadding(padding, padding, padding, padding);
    setBackgroundColor(-1);
    setOnClickListener(new DetailToggleListener(this));
    int arrowSize = DensityUtils.dpToPx(context, 15.0F);
    this.arrowView = new ImageView(context);
    // An id is needed so the content layout can be placed left of the arrow; it is taken from the
    // arrow's hash code.
    this.arrowView.setId(this.arrowView.hashCode());
    // Square 15dp arrow pinned to the bottom-right corner.
    RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
    arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    arrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    addView(this.arrowView, arrowParams);
    this.contentLayout = new LinearLayout(context);
    this.contentLayout.setOrientation(LinearLayout.VERTICAL);
    // The content fills the width up to the arrow, keeps 10dp clear of it and is centered
    // vertically.
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    contentParams.rightMargin = padding;
    contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    contentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    contentParams.addRule(RelativeLayout.LEFT_OF, this.arrowView.getId());
    addView(this.contentLayout, contentParams);
  }

  // Shows or hides the detail rows and swaps the arrow icon accordingly
  static void toggleDetail(OrderDetailView view)
  {
    // Nothing to toggle until setOrderData has built a detail list.
    if (view.detailLayout == null)
      return;
    int visibility = View.GONE;
    if (view.detailLayout.getVisibility() == View.GONE)
      visibility = View.VISIBLE;
    view.detailLayout.setVisibility(visibility);
    // The first icon from setIcons marks the expanded state, the second the collapsed one.
    Drawable arrowIcon = visibility == View.VISIBLE ? view.checkedIcon : view.uncheckedIcon;
    view.arrowView.setBackgroundDrawable(arrowIcon);
  }

  public final void setIcons(Drawable checkedIcon, Drawable uncheckedIcon)
  {
    this.checkedIcon = checkedIcon;
    this.uncheckedIcon = uncheckedIcon;
  }

  public final void setOrderData(boolean firstRowOnly, JSONArray rows, JSONObject extraItem)
  {
    int visibleCount = 2;
    this.contentLayout.removeAllViews();
    if (this.uncheckedIcon != null)
      this.arrowView.setBackgroundDrawable(this.uncheckedIcon);
    int firstRowCount = ((rows != null) && (rows.length() != 0)) ? 1 : 0;
    // Collapsed view shows at most two rows, or only the first one when firstRowOnly is set
    if ((!firstRowOnly) && (rows != null))
    {
      if (rows.length() <= 2)
        visibleCount = rows.length();
    }
    else
    {
      visibleCount = firstRowCount;
    }
    // visibleCount rows go to the always-visible list. With firstRowOnly false, 5 rows give
    // visibleCount of 2 and 1 row gives visibleCount of 1; with firstRowOnly true, visibleCount is 1
    // for any non-empty array. An empty or null array gives visibleCount of 0, and only a log line
    // results.
    if ((rows != null) && (visibleCount != 0))
    {
      LinearLayout visibleList = KeyboardListenerBase.createItemList(this.context, rows, 0, visibleCount);
      LinearLayout.LayoutParams visibleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.contentLayout.addView(visibleList, visibleParams);
      int rowCount = rows.length();
      // The detail list is built with bounds visibleCount and the array length, so the rows split
      // between the two lists at visibleCount.
      this.detailLayout = KeyboardListenerBase.createItemList(this.context, rows, visibleCount, rowCount);
      if (extraItem != null)
      {
        InfoItemView extraRow = new InfoItemView(this.context, extraItem, "");
        extraRow.applyDefaultStyle();
        extraRow.setTextSize(StyleConfig.detailTextSize);
        LinearLayout.LayoutParams extraParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        extraParams.topMargin = DensityUtils.dpToPx(this.context, 8.0F);
        this.detailLayout.addView(extraRow, extraParams);
      }
      // Starts hidden, matching the collapsed icon set above.
      this.detailLayout.setVisibility(View.GONE);
      LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.contentLayout.addView(this.detailLayout, detailParams);
    }
    else
    {
      LogUtils.log("uppay", "init order detail = null!!!");
    }
  }
}
