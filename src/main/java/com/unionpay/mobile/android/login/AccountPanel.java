/*
 * Assembles an account panel as a vertical stack: one content item chosen by mode, followed by a
 * FooterBar except in register mode. The content item is an InputForm in full or register mode and
 * a LoginView in login mode. The factories set mode, style, icons and data and then call build;
 * createSimple only stores the header icon and leaves mode at TYPE_NONE, so the caller sets fields
 * and calls build itself. The setters for agreement, forgot-password and register info store the
 * value for build and also forward it to an existing content view. setListener and setButtonIcon
 * only forward, so they take effect only after build.
 */
package com.unionpay.mobile.android.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.lang.Strings;
import com.unionpay.mobile.android.resource.DrawableProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountPanel extends LinearLayout
{
  private PanelItem contentView;
  private FooterBar footerBar;
  private Context context;
  private JSONArray itemArray;
  private List<Map<String, Object>> dataList;
  private String title;
  private Drawable headerIcon;
  private Drawable iconDrawable;
  /**
   * mode picks the content item; style is a bit mask of FieldType flags handed to the footer.
   */
  private int mode = FieldType.TYPE_NONE.intValue();
  private int style = FieldType.TYPE_NONE.intValue();
  private JSONObject agreementInfo;
  private JSONObject forgetPwdInfo;
  private JSONObject registerInfo;
  private boolean needConfirm;

  private AccountPanel(Context context)
  {
    super(context);
    this.context = context;
    setOrientation(LinearLayout.VERTICAL);
  }

  public static AccountPanel createSimple(Context context, Drawable headerIcon)
  {
    AccountPanel panel = new AccountPanel(context);
    panel.headerIcon = headerIcon;
    return panel;
  }

  public static AccountPanel createBasic(Context context, Drawable headerIcon, Drawable icon)
  {
    AccountPanel panel = new AccountPanel(context);
    panel.iconDrawable = icon;
    panel.mode = FieldType.TYPE_LOGIN.intValue();
    panel.style = FieldType.TYPE_LOGIN.intValue();
    panel.headerIcon = headerIcon;
    panel.build();
    return panel;
  }

  public static AccountPanel createForm(Context context, JSONArray items, List<Map<String, Object>> dataList, Drawable headerIcon, Drawable icon, String title)
  {
    AccountPanel panel = new AccountPanel(context);
    panel.iconDrawable = icon;
    panel.mode = FieldType.TYPE_FULL.intValue();
    panel.style = FieldType.TYPE_FULL.intValue();
    panel.headerIcon = headerIcon;
    panel.itemArray = items;
    panel.dataList = dataList;
    panel.title = title;
    panel.build();
    return panel;
  }

  public static AccountPanel createWithRegister(Context context, JSONArray items, List<Map<String, Object>> dataList, Drawable headerIcon, Drawable icon, String title)
  {
    AccountPanel panel = new AccountPanel(context);
    panel.iconDrawable = icon;
    panel.mode = FieldType.TYPE_REGISTER.intValue();
    panel.style = FieldType.TYPE_REGISTER.intValue();
    panel.headerIcon = headerIcon;
    panel.itemArray = items;
    panel.dataList = dataList;
    panel.title = title;
    panel.build();
    return panel;
  }

  public final AccountPanel setIcon(Drawable icon)
  {
    this.iconDrawable = icon;
    return this;
  }

  /**
   * Forwards only to an existing content item, so before build the icon is dropped.
   */
  public final AccountPanel setButtonIcon(Drawable icon)
  {
    if (this.contentView != null)
      this.contentView.setActionIcon(icon);
    return this;
  }

  public final int getMode()
  {
    return this.mode;
  }

  public final AccountPanel setTitle(String title)
  {
    this.title = title;
    return this;
  }

  /**
   * Takes effect only at build, where the current mode's bit is cleared from it.
   */
  public final AccountPanel setStyle(int style)
  {
    this.style = style;
    return this;
  }

  public final String getAccountName()
  {
    // Returns null unless the content is a LoginView; a LoginView without its form yields an empty
    // string instead.
    if ((this.contentView != null) && ((this.contentView instanceof LoginView)))
      return ((LoginView)this.contentView).getUserName();
    return null;
  }

  public final AccountPanel setMode(int mode)
  {
    this.mode = mode;
    return this;
  }

  public final AccountPanel setNeedConfirm(boolean needConfirm)
  {
    this.needConfirm = needConfirm;
    return this;
  }

  public final AccountPanel setItems(JSONArray items)
  {
    this.itemArray = items;
    return this;
  }

  public final AccountPanel setDataList(List<Map<String, Object>> dataList)
  {
    this.dataList = dataList;
    return this;
  }

  /**
   * The listener is not stored. It goes to the content item as link and item listener, to an
   * InputForm as form listener, and to the footer, so it must be set after build.
   */
  public final AccountPanel setListener(ActionListener listener)
  {
    if (this.contentView != null)
    {
      this.contentView.setLinkListener(listener);
      this.contentView.setItemListener(listener);
      if ((this.contentView instanceof InputForm))
        ((InputForm)this.contentView).setFormListener(listener);
    }
    if (this.footerBar != null)
      this.footerBar.setListener(listener);
    return this;
  }

  /**
   * Stored for a full-mode build and forwarded at once to an existing InputForm; register mode
   * always passes null instead.
   */
  public final AccountPanel setAgreementInfo(JSONObject agreementInfo)
  {
    this.agreementInfo = agreementInfo;
    if ((this.contentView != null) && ((this.contentView instanceof InputForm)))
      ((InputForm)this.contentView).setAgreementInfo(this.agreementInfo);
    return this;
  }

  public final AccountPanel setForgetPwdInfo(JSONObject forgetPwdInfo)
  {
    this.forgetPwdInfo = forgetPwdInfo;
    if ((this.contentView != null) && ((this.contentView instanceof LoginView)))
      ((LoginView)this.contentView).setForgetPwdInfo(this.forgetPwdInfo);
    return this;
  }

  public final AccountPanel setRegisterInfo(JSONObject registerInfo)
  {
    this.registerInfo = registerInfo;
    if ((this.contentView != null) && ((this.contentView instanceof LoginView)))
      ((LoginView)this.contentView).setRegisterInfo(this.registerInfo);
    return this;
  }

  public final void build()
  {
    // build adds views without removing earlier ones, so calling it twice stacks a second content
    // item and footer.
    this.contentView = null;
    if (this.mode == FieldType.TYPE_FULL.intValue())
    {
      // Clears the current mode's bit from the style mask before it reaches the footer. For
      // example, style 35 (FULL, LOGIN and BUTTON bits) in full mode becomes 34, and a
      // factory-made panel, whose style equals its mode, ends at 0.
      this.style &= (0xFFFFFFFF ^ FieldType.TYPE_FULL.intValue());
      InputForm form = new InputForm(this.context, this.dataList, this.title);
      form.setTitle(Strings.current.formTitle);
      form.setName(Strings.current.formName);
      form.setAgreementInfo(this.agreementInfo);
      form.setItems(this.itemArray);
      form.setNeedConfirm(this.needConfirm);
      // Drawable ids are resolved through the shared DrawableProvider; the register branch uses
      // the same ids.
      form.setFormIcon(DrawableProvider.getInstance(this.context).getDrawable(2014));
      DrawableProvider drawables = DrawableProvider.getInstance(this.context);
      form.setStateIcons(drawables.getDrawable(1015), drawables.getDrawable(1016), drawables.getDrawable(1002));
      this.contentView = form;
    }
    else if (this.mode == FieldType.TYPE_LOGIN.intValue())
    {
      this.style &= (0xFFFFFFFF ^ FieldType.TYPE_LOGIN.intValue());
      LoginView loginView = new LoginView(this.context);
      loginView.setTitle(Strings.current.loginTitle);
      loginView.setName(Strings.current.loginName);
      // Info set before build reaches the LoginView here; info set afterwards is forwarded by the
      // panel's setters.
      loginView.setForgetPwdInfo(this.forgetPwdInfo);
      loginView.setRegisterInfo(this.registerInfo);
      this.contentView = loginView;
    }
    else if (this.mode == FieldType.TYPE_REGISTER.intValue())
    {
      this.style &= (0xFFFFFFFF ^ FieldType.TYPE_REGISTER.intValue());
      // Register mode gets no title, description or agreement and is tagged TYPE_REGISTER as its
      // view type.
      InputForm form = new InputForm(this.context, this.dataList, "");
      form.setTitle("");
      form.setName(Strings.current.formName);
      form.setAgreementInfo(null);
      form.setItems(this.itemArray);
      form.setViewType(FieldType.TYPE_REGISTER.intValue());
      form.setDescription("");
      form.setFormIcon(DrawableProvider.getInstance(this.context).getDrawable(2014));
      DrawableProvider drawables = DrawableProvider.getInstance(this.context);
      form.setStateIcons(drawables.getDrawable(1015), drawables.getDrawable(1016), drawables.getDrawable(1002));
      this.contentView = form;
    }
    if (this.contentView != null)
    {
      // Called once the item is configured, before it is added to the panel; with mode TYPE_NONE
      // no content item exists and this is skipped.
      this.contentView.init();
      LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      contentParams.topMargin = StyleConfig.itemTopMargin;
      addView(this.contentView, contentParams);
    }
    // Register mode has no footer, so footerBar stays null and setListener skips it.
    if (this.mode != FieldType.TYPE_REGISTER.intValue())
    {
      this.footerBar = new FooterBar(this.context);
      this.footerBar.setHeaderIcon(this.headerIcon);
      this.footerBar.setStyle(this.style);
      HashMap<Integer, String> labels = new HashMap<Integer, String>();
      labels.put(FieldType.TYPE_FULL, Strings.current.formTitle);
      // Empty or null localized hint and register labels fall back to their default strings.
      if ((Strings.current.hintLabel != null) && (!TextUtils.isEmpty(Strings.current.hintLabel)))
        labels.put(FieldType.TYPE_HINT, Strings.current.hintLabel);
      else
        labels.put(FieldType.TYPE_HINT, Strings.current.defaultHintLabel);
      labels.put(FieldType.TYPE_LOGIN, Strings.current.loginTitle);
      if ((Strings.current.registerLabel != null) && (!TextUtils.isEmpty(Strings.current.registerLabel)))
        labels.put(FieldType.TYPE_REGISTER, Strings.current.registerLabel);
      else
        labels.put(FieldType.TYPE_REGISTER, Strings.current.defaultRegisterLabel);
      labels.put(FieldType.TYPE_BUTTON, Strings.current.buttonLabel);
      this.footerBar.setLabels(labels);
      // Every type maps to the same iconDrawable, so setIcon must come before build to change
      // them.
      HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
      icons.put(FieldType.TYPE_FULL, this.iconDrawable);
      icons.put(FieldType.TYPE_HINT, this.iconDrawable);
      icons.put(FieldType.TYPE_LOGIN, this.iconDrawable);
      icons.put(FieldType.TYPE_REGISTER, this.iconDrawable);
      icons.put(FieldType.TYPE_BUTTON, this.iconDrawable);
      this.footerBar.setIcons(icons);
      // setTitle returns the footer itself, so init is called on the same FooterBar that is then
      // added.
      FooterBar footer = this.footerBar.setTitle(Strings.current.footerTitle);
      footer.init();
      LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      addView(this.footerBar, footerParams);
    }
  }

  /**
   * Expects the content item to be an InputForm, that is, full or register mode after build.
   */
  public final void setAccountName(String accountName)
  {
    ((InputForm)this.contentView).setAccountName(accountName);
  }

  public final void setStatus(int status)
  {
    // Ignored unless the content item is an InputForm, so login-mode panels drop status updates.
    if ((this.contentView == null) || (!(this.contentView instanceof InputForm)))
      return;
    InputForm form = (InputForm)this.contentView;
    if (form != null)
      form.setStatus(status);
  }

  /**
   * Joins the four callback interfaces so one object can serve the content item, form and footer
   * through setListener.
   */
  public static abstract interface ActionListener extends PanelItem.Listener, PanelItem.ItemListener, FooterBar.ActionListener, InputForm.Listener
  {
  }
}
