/*
 * The bar under an AccountPanel's content item: a header row with the header icon and the title,
 * then one entry (icon and label) for each FieldType bit set in the style mask, in the order
 * FULL, LOGIN, HINT, REGISTER, BUTTON. Labels and icons come from the maps keyed by those types;
 * a type without a label shows an empty label. init() builds the rows from what was set before.
 */
package com.unionpay.mobile.android.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.utils.DensityUtils;

import java.util.HashMap;

public final class FooterBar extends LinearLayout
{
  private static final Integer[] ENTRY_TYPES = { FieldType.TYPE_FULL, FieldType.TYPE_LOGIN, FieldType.TYPE_HINT, FieldType.TYPE_REGISTER, FieldType.TYPE_BUTTON };
  private final Context context;
  private Drawable headerIcon;
  private int style;
  private HashMap<Integer, String> labels = new HashMap<Integer, String>();
  private HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
  private String title;
  private ActionListener listener;

  public FooterBar(Context context)
  {
    super(context);
    this.context = context;
    setOrientation(VERTICAL);
  }

  public final FooterBar setHeaderIcon(Drawable headerIcon)
  {
    this.headerIcon = headerIcon;
    return this;
  }

  public final FooterBar setStyle(int style)
  {
    this.style = style;
    return this;
  }

  public final FooterBar setLabels(HashMap<Integer, String> labels)
  {
    this.labels = labels;
    return this;
  }

  public final FooterBar setIcons(HashMap<Integer, Drawable> icons)
  {
    this.icons = icons;
    return this;
  }

  public final FooterBar setTitle(String title)
  {
    this.title = title;
    return this;
  }

  public final FooterBar setListener(ActionListener listener)
  {
    this.listener = listener;
    return this;
  }

  public final void init()
  {
    int margin = DensityUtils.dpToPx(this.context, 10.0F);
    LinearLayout header = new LinearLayout(this.context);
    header.setGravity(Gravity.CENTER_VERTICAL);
    ImageView headerView = new ImageView(this.context);
    headerView.setImageDrawable(this.headerIcon);
    header.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    TextView titleView = new TextView(this.context);
    titleView.setText(this.title);
    titleView.setTextColor(-13421773);
    titleView.setTextSize(StyleConfig.detailTextSize);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = margin;
    header.addView(titleView, titleParams);
    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    headerParams.setMargins(margin, margin, margin, 0);
    addView(header, headerParams);
    for (Integer type : ENTRY_TYPES)
    {
      if ((this.style & type.intValue()) == 0)
        continue;
      LinearLayout entry = new LinearLayout(this.context);
      entry.setGravity(Gravity.CENTER_VERTICAL);
      ImageView iconView = new ImageView(this.context);
      iconView.setImageDrawable(this.icons.get(type));
      entry.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      TextView labelView = new TextView(this.context);
      labelView.setText(this.labels.get(type));
      labelView.setTextSize(StyleConfig.detailTextSize);
      LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      labelParams.leftMargin = margin;
      entry.addView(labelView, labelParams);
      LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      entryParams.setMargins(margin, margin, margin, 0);
      addView(entry, entryParams);
    }
  }

  /**
   * Set by AccountPanel.setListener; the bar calls nothing on it.
   */
  public static abstract interface ActionListener
  {
  }
}
