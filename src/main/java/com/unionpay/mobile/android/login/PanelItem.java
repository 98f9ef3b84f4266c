/*
 * Base of the items an AccountPanel stacks (LoginView, InputForm): a vertical view that init()
 * fills with three rows, each a RelativeLayout handed to a hook of the subclass: the title row
 * (addTitle; the row also holds the action icon at its right edge), the form row (addInputForm)
 * and the links row (addLinks). Link clicks go to the Listener set with setLinkListener.
 */
package com.unionpay.mobile.android.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.form.InputFormView;
import com.unionpay.mobile.android.utils.DensityUtils;
import com.unionpay.mobile.android.utils.LogUtils;

import org.json.JSONObject;

public abstract class PanelItem extends LinearLayout
{
  protected Context context;
  protected String title;
  protected String name;
  protected Listener listener;
  protected ItemListener itemListener;
  private Drawable actionIcon;
  private ImageView actionView;

  public PanelItem(Context context)
  {
    super(context);
    this.context = context;
    setOrientation(VERTICAL);
  }

  public abstract void addTitle(RelativeLayout titleLayout);

  public abstract void addInputForm(RelativeLayout formLayout);

  public abstract void addLinks(RelativeLayout linksLayout);

  public abstract int getViewType();

  public abstract InputFormView.InputResult getInputResult();

  public abstract String getName();

  public abstract void release();

  public abstract boolean isValid();

  /**
   * Builds the three rows; called once, after the item is configured.
   */
  public void init()
  {
    RelativeLayout titleLayout = new RelativeLayout(this.context);
    titleLayout.setMinimumHeight(DensityUtils.dpToPx(this.context, 40.0F));
    this.actionView = new ImageView(this.context);
    this.actionView.setImageDrawable(this.actionIcon);
    RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    actionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    actionParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    actionParams.rightMargin = DensityUtils.dpToPx(this.context, 10.0F);
    titleLayout.addView(this.actionView, actionParams);
    addTitle(titleLayout);
    addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    RelativeLayout formLayout = new RelativeLayout(this.context);
    addInputForm(formLayout);
    addView(formLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    RelativeLayout linksLayout = new RelativeLayout(this.context);
    addLinks(linksLayout);
    LinearLayout.LayoutParams linksParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linksParams.topMargin = StyleConfig.itemTopMargin;
    addView(linksLayout, linksParams);
  }

  /**
   * The icon at the right of the title row; it shows at once when the row exists, else at init.
   */
  public void setActionIcon(Drawable actionIcon)
  {
    this.actionIcon = actionIcon;
    if (this.actionView != null)
      this.actionView.setImageDrawable(actionIcon);
  }

  public void setLinkListener(Listener listener)
  {
    this.listener = listener;
  }

  public void setItemListener(ItemListener itemListener)
  {
    this.itemListener = itemListener;
  }

  public static boolean isBlank(String text)
  {
    return (text == null) || (text.trim().length() == 0);
  }

  /**
   * The string under the key, or "" when the object is null or has no such key.
   */
  public static String getJsonString(JSONObject json, String key)
  {
    if (json == null)
      return "";
    return json.optString(key, "");
  }

  public static void logEvent(Context context, String event)
  {
    LogUtils.log("uppay", "event: " + event);
  }

  /**
   * Link look: blue detail-size text that takes clicks.
   */
  protected void applyLinkStyle(TextView linkView)
  {
    linkView.setTextColor(0xFF2D6FC4);
    linkView.setTextSize(StyleConfig.detailTextSize);
    linkView.setClickable(true);
  }

  /**
   * Told when a link of the item is clicked, with the link's label and href.
   */
  public static abstract interface Listener
  {
    public abstract void onLinkClicked(String label, String href);
  }

  /**
   * Set on every item by AccountPanel.setListener; the items call nothing on it.
   */
  public static abstract interface ItemListener
  {
  }
}
