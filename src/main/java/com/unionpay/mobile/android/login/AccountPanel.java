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

  private AccountPanel(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    setOrientation(1);
  }

  public static AccountPanel createSimple(Context paramContext, Drawable paramDrawable)
  {
    AccountPanel localAccountPanel = new AccountPanel(paramContext);
    localAccountPanel.headerIcon = paramDrawable;
    return localAccountPanel;
  }

  public static AccountPanel createBasic(Context paramContext, Drawable paramDrawable1, Drawable paramDrawable2)
  {
    AccountPanel localAccountPanel = new AccountPanel(paramContext);
    localAccountPanel.iconDrawable = paramDrawable2;
    localAccountPanel.mode = FieldType.TYPE_LOGIN.intValue();
    localAccountPanel.style = FieldType.TYPE_LOGIN.intValue();
    localAccountPanel.headerIcon = paramDrawable1;
    localAccountPanel.build();
    return localAccountPanel;
  }

  public static AccountPanel createForm(Context paramContext, JSONArray paramJSONArray, List<Map<String, Object>> paramList, Drawable paramDrawable1, Drawable paramDrawable2, String paramString)
  {
    AccountPanel localAccountPanel = new AccountPanel(paramContext);
    localAccountPanel.iconDrawable = paramDrawable2;
    localAccountPanel.mode = FieldType.TYPE_FULL.intValue();
    localAccountPanel.style = FieldType.TYPE_FULL.intValue();
    localAccountPanel.headerIcon = paramDrawable1;
    localAccountPanel.itemArray = paramJSONArray;
    localAccountPanel.dataList = paramList;
    localAccountPanel.title = paramString;
    localAccountPanel.build();
    return localAccountPanel;
  }

  public static AccountPanel createWithRegister(Context paramContext, JSONArray paramJSONArray, List<Map<String, Object>> paramList, Drawable paramDrawable1, Drawable paramDrawable2, String paramString)
  {
    AccountPanel localAccountPanel = new AccountPanel(paramContext);
    localAccountPanel.iconDrawable = paramDrawable2;
    localAccountPanel.mode = FieldType.TYPE_REGISTER.intValue();
    localAccountPanel.style = FieldType.TYPE_REGISTER.intValue();
    localAccountPanel.headerIcon = paramDrawable1;
    localAccountPanel.itemArray = paramJSONArray;
    localAccountPanel.dataList = paramList;
    localAccountPanel.title = paramString;
    localAccountPanel.build();
    return localAccountPanel;
  }

  public final AccountPanel setIcon(Drawable paramDrawable)
  {
    this.iconDrawable = paramDrawable;
    return this;
  }

  /**
   * Forwards only to an existing content item, so before build the icon is dropped.
   */
  public final AccountPanel setButtonIcon(Drawable paramDrawable)
  {
    if (this.contentView != null)
      this.contentView.setActionIcon(paramDrawable);
    return this;
  }

  public final int getMode()
  {
    return this.mode;
  }

  public final AccountPanel setTitle(String paramString)
  {
    this.title = paramString;
    return this;
  }

  /**
   * Takes effect only at build, where the current mode's bit is cleared from it.
   */
  public final AccountPanel setStyle(int paramInt)
  {
    this.style = paramInt;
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

  public final AccountPanel setMode(int paramInt)
  {
    this.mode = paramInt;
    return this;
  }

  public final AccountPanel setNeedConfirm(boolean paramBoolean)
  {
    this.needConfirm = paramBoolean;
    return this;
  }

  public final AccountPanel setItems(JSONArray paramJSONArray)
  {
    this.itemArray = paramJSONArray;
    return this;
  }

  public final AccountPanel setDataList(List<Map<String, Object>> paramList)
  {
    this.dataList = paramList;
    return this;
  }

  /**
   * The listener is not stored. It goes to the content item as link and item listener, to an
   * InputForm as form listener, and to the footer, so it must be set after build.
   */
  public final AccountPanel setListener(ActionListener paramActionListener)
  {
    if (this.contentView != null)
    {
      this.contentView.setLinkListener(paramActionListener);
      this.contentView.setItemListener(paramActionListener);
      if ((this.contentView instanceof InputForm))
        ((InputForm)this.contentView).setFormListener(paramActionListener);
    }
    if (this.footerBar != null)
      this.footerBar.setListener(paramActionListener);
    return this;
  }

  /**
   * Stored for a full-mode build and forwarded at once to an existing InputForm; register mode
   * always passes null instead.
   */
  public final AccountPanel setAgreementInfo(JSONObject paramJSONObject)
  {
    this.agreementInfo = paramJSONObject;
    if ((this.contentView != null) && ((this.contentView instanceof InputForm)))
      ((InputForm)this.contentView).setAgreementInfo(this.agreementInfo);
    return this;
  }

  public final AccountPanel setForgetPwdInfo(JSONObject paramJSONObject)
  {
    this.forgetPwdInfo = paramJSONObject;
    if ((this.contentView != null) && ((this.contentView instanceof LoginView)))
      ((LoginView)this.contentView).setForgetPwdInfo(this.forgetPwdInfo);
    return this;
  }

  public final AccountPanel setRegisterInfo(JSONObject paramJSONObject)
  {
    this.registerInfo = paramJSONObject;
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
      InputForm localInputForm1 = new InputForm(this.context, this.dataList, this.title);
      localInputForm1.setTitle(Strings.current.formTitle);
      localInputForm1.setName(Strings.current.formName);
      localInputForm1.setAgreementInfo(this.agreementInfo);
      localInputForm1.setItems(this.itemArray);
      localInputForm1.setNeedConfirm(this.needConfirm);
      // Drawable ids are resolved through the shared DrawableProvider; the register branch uses
      // the same ids.
      localInputForm1.setFormIcon(DrawableProvider.getInstance(this.context).getDrawable(2014));
      DrawableProvider localDrawableProvider1 = DrawableProvider.getInstance(this.context);
      localInputForm1.setStateIcons(localDrawableProvider1.getDrawable(1015), localDrawableProvider1.getDrawable(1016), localDrawableProvider1.getDrawable(1002));
      this.contentView = localInputForm1;
    }
    else if (this.mode == FieldType.TYPE_LOGIN.intValue())
    {
      this.style &= (0xFFFFFFFF ^ FieldType.TYPE_LOGIN.intValue());
      LoginView localLoginView = new LoginView(this.context);
      localLoginView.setTitle(Strings.current.loginTitle);
      localLoginView.setName(Strings.current.loginName);
      // Info set before build reaches the LoginView here; info set afterwards is forwarded by the
      // panel's setters.
      localLoginView.setForgetPwdInfo(this.forgetPwdInfo);
      localLoginView.setRegisterInfo(this.registerInfo);
      this.contentView = localLoginView;
    }
    else if (this.mode == FieldType.TYPE_REGISTER.intValue())
    {
      this.style &= (0xFFFFFFFF ^ FieldType.TYPE_REGISTER.intValue());
      // Register mode gets no title, description or agreement and is tagged TYPE_REGISTER as its
      // view type.
      InputForm localInputForm2 = new InputForm(this.context, this.dataList, "");
      localInputForm2.setTitle("");
      localInputForm2.setName(Strings.current.formName);
      localInputForm2.setAgreementInfo(null);
      localInputForm2.setItems(this.itemArray);
      localInputForm2.setViewType(FieldType.TYPE_REGISTER.intValue());
      localInputForm2.setDescription("");
      localInputForm2.setFormIcon(DrawableProvider.getInstance(this.context).getDrawable(2014));
      DrawableProvider localDrawableProvider2 = DrawableProvider.getInstance(this.context);
      localInputForm2.setStateIcons(localDrawableProvider2.getDrawable(1015), localDrawableProvider2.getDrawable(1016), localDrawableProvider2.getDrawable(1002));
      this.contentView = localInputForm2;
    }
    if (this.contentView != null)
    {
      // Called once the item is configured, before it is added to the panel; with mode TYPE_NONE
      // no content item exists and this is skipped.
      this.contentView.init();
      LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
      localLayoutParams2.topMargin = StyleConfig.itemTopMargin;
      addView(this.contentView, localLayoutParams2);
    }
    // Register mode has no footer, so footerBar stays null and setListener skips it.
    if (this.mode != FieldType.TYPE_REGISTER.intValue())
    {
      this.footerBar = new FooterBar(this.context);
      this.footerBar.setHeaderIcon(this.headerIcon);
      this.footerBar.setStyle(this.style);
      HashMap<Integer, String> localHashMap1 = new HashMap<Integer, String>();
      localHashMap1.put(FieldType.TYPE_FULL, Strings.current.formTitle);
      // Empty or null localized hint and register labels fall back to their default strings.
      if ((Strings.current.hintLabel != null) && (!TextUtils.isEmpty(Strings.current.hintLabel)))
        localHashMap1.put(FieldType.TYPE_HINT, Strings.current.hintLabel);
      else
        localHashMap1.put(FieldType.TYPE_HINT, Strings.current.defaultHintLabel);
      localHashMap1.put(FieldType.TYPE_LOGIN, Strings.current.loginTitle);
      if ((Strings.current.registerLabel != null) && (!TextUtils.isEmpty(Strings.current.registerLabel)))
        localHashMap1.put(FieldType.TYPE_REGISTER, Strings.current.registerLabel);
      else
        localHashMap1.put(FieldType.TYPE_REGISTER, Strings.current.defaultRegisterLabel);
      localHashMap1.put(FieldType.TYPE_BUTTON, Strings.current.buttonLabel);
      this.footerBar.setLabels(localHashMap1);
      // Every type maps to the same iconDrawable, so setIcon must come before build to change
      // them.
      HashMap<Integer, Drawable> localHashMap2 = new HashMap<Integer, Drawable>();
      localHashMap2.put(FieldType.TYPE_FULL, this.iconDrawable);
      localHashMap2.put(FieldType.TYPE_HINT, this.iconDrawable);
      localHashMap2.put(FieldType.TYPE_LOGIN, this.iconDrawable);
      localHashMap2.put(FieldType.TYPE_REGISTER, this.iconDrawable);
      localHashMap2.put(FieldType.TYPE_BUTTON, this.iconDrawable);
      this.footerBar.setIcons(localHashMap2);
      // setTitle returns the footer itself, so init is called on the same FooterBar that is then
      // added.
      FooterBar localFooterBar = this.footerBar.setTitle(Strings.current.footerTitle);
      localFooterBar.init();
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, -2);
      addView(this.footerBar, localLayoutParams3);
    }
  }

  /**
   * Expects the content item to be an InputForm, that is, full or register mode after build.
   */
  public final void setAccountName(String paramString)
  {
    ((InputForm)this.contentView).setAccountName(paramString);
  }

  public final void setStatus(int paramInt)
  {
    // Ignored unless the content item is an InputForm, so login-mode panels drop status updates.
    if ((this.contentView == null) || (!(this.contentView instanceof InputForm)))
      return;
    InputForm localInputForm = (InputForm)this.contentView;
    if (localInputForm != null)
      localInputForm.setStatus(paramInt);
  }

  /**
   * Joins the four callback interfaces so one object can serve the content item, form and footer
   * through setListener.
   */
  public static abstract interface ActionListener extends PanelItem.Listener, PanelItem.ItemListener, FooterBar.ActionListener, InputForm.Listener
  {
  }
}
