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

  public OrderDetailView(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    int i = DensityUtils.dpToPx(paramContext, 10.0F);
    setPadding(i, i, i, i);
    setBackgroundColor(-1);
    setOnClickListener(new DetailToggleListener(this));
    int j = DensityUtils.dpToPx(paramContext, 15.0F);
    this.arrowView = new ImageView(paramContext);
    // An id is needed so the content layout can be placed left of the arrow; it is taken from the
    // arrow's hash code.
    this.arrowView.setId(this.arrowView.hashCode());
    // Square 15dp arrow pinned to the bottom-right corner.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(j, j);
    localLayoutParams1.addRule(11, -1);
    localLayoutParams1.addRule(12, -1);
    addView(this.arrowView, localLayoutParams1);
    this.contentLayout = new LinearLayout(paramContext);
    this.contentLayout.setOrientation(1);
    // The content fills the width up to the arrow, keeps 10dp clear of it and is centered
    // vertically.
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
    localLayoutParams2.rightMargin = i;
    localLayoutParams2.addRule(9, -1);
    localLayoutParams2.addRule(15, -1);
    localLayoutParams2.addRule(0, this.arrowView.getId());
    addView(this.contentLayout, localLayoutParams2);
  }

  // Shows or hides the detail rows and swaps the arrow icon accordingly
  static void toggleDetail(OrderDetailView paramOrderDetailView)
  {
    // Nothing to toggle until setOrderData has built a detail list.
    if (paramOrderDetailView.detailLayout == null)
      return;
    int i = 8;
    if (paramOrderDetailView.detailLayout.getVisibility() == 8)
      i = 0;
    paramOrderDetailView.detailLayout.setVisibility(i);
    // The first icon from setIcons marks the expanded state, the second the collapsed one.
    Drawable localDrawable = i == 0 ? paramOrderDetailView.checkedIcon : paramOrderDetailView.uncheckedIcon;
    paramOrderDetailView.arrowView.setBackgroundDrawable(localDrawable);
  }

  public final void setIcons(Drawable paramDrawable1, Drawable paramDrawable2)
  {
    this.checkedIcon = paramDrawable1;
    this.uncheckedIcon = paramDrawable2;
  }

  public final void setOrderData(boolean paramBoolean, JSONArray paramJSONArray, JSONObject paramJSONObject)
  {
    int j = 2;
    this.contentLayout.removeAllViews();
    if (this.uncheckedIcon != null)
      this.arrowView.setBackgroundDrawable(this.uncheckedIcon);
    int i = ((paramJSONArray != null) && (paramJSONArray.length() != 0)) ? 1 : 0;
    // Collapsed view shows at most two rows unless the full list is requested
    if ((!paramBoolean) && (paramJSONArray != null))
    {
      if (paramJSONArray.length() <= 2)
        j = paramJSONArray.length();
    }
    else
    {
      j = i;
    }
    // j rows go to the always-visible list. With paramBoolean false, 5 rows give j of 2 and 1 row
    // gives j of 1; with paramBoolean true, j is 1 for any non-empty array. An empty or null array
    // gives j of 0, and only a log line results.
    if ((paramJSONArray != null) && (j != 0))
    {
      LinearLayout localLinearLayout1 = KeyboardListenerBase.createItemList(this.context, paramJSONArray, 0, j);
      LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, -2);
      this.contentLayout.addView(localLinearLayout1, localLayoutParams1);
      int k = paramJSONArray.length();
      // The detail list is built with bounds j and the array length, so the rows split between the
      // two lists at j.
      this.detailLayout = KeyboardListenerBase.createItemList(this.context, paramJSONArray, j, k);
      if (paramJSONObject != null)
      {
        InfoItemView localInfoItemView = new InfoItemView(this.context, paramJSONObject, "");
        localInfoItemView.applyDefaultStyle();
        localInfoItemView.setTextSize(StyleConfig.detailTextSize);
        LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        localLayoutParams2.topMargin = DensityUtils.dpToPx(this.context, 8.0F);
        this.detailLayout.addView(localInfoItemView, localLayoutParams2);
      }
      // Starts hidden, matching the collapsed icon set above.
      this.detailLayout.setVisibility(8);
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, -2);
      this.contentLayout.addView(this.detailLayout, localLayoutParams3);
    }
    else
    {
      LogUtils.log("uppay", "init order detail = null!!!");
    }
  }
}
