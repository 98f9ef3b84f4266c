/*
 * Builds the login panel item: a username and password form plus a row holding a forgot-password
 * link and a register link, each driven by a JSON object with a label and an href. The add hooks
 * each receive a RelativeLayout and attach their views to it. addLinks keeps a handle on its row
 * so the info setters can later fill in text and reveal it. Link info may arrive before or after
 * the links exist: it is always stored, and pushed into the views only once they have been
 * created. Validation, input results and the typed user name all come from the InputFormView, with
 * neutral defaults when no form exists.
 */
package com.unionpay.mobile.android.login;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.config.LayoutConfig;
import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.form.InputFormView;
import com.unionpay.mobile.android.utils.DensityUtils;
import com.unionpay.mobile.android.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginView extends PanelItem
{
  private InputFormView inputForm;
  private TextView forgetPwdView;
  private TextView registerView;
  private RelativeLayout linksLayout;
  JSONObject forgetPwdInfo;
  JSONObject registerInfo;

  public LoginView(Context context)
  {
    super(context);
  }

  /**
   * Returns descriptors for two fields, user_name and password. The user_name entry is restricted
   * to 1 to 64 characters drawn from dot, @, underscore, letters and digits, and is prefilled from
   * savedUserName when that is not blank. A saved name "abc" therefore yields value "abc", while a
   * blank one leaves the value key out.
   */
  private static JSONArray buildFormFields(String savedUserName)
  {
    JSONArray fields = new JSONArray();
    try
    {
      JSONObject userNameField = new JSONObject();
      userNameField.put("label", "");
      // getUserName reads the value under this same key, so both must change together.
      userNameField.put("name", "user_name");
      if (!isBlank(savedUserName))
        userNameField.put("value", savedUserName);
      userNameField.put("regexp", "[.@_A-Za-z0-9]{1,64}");
      userNameField.put("type", "user_name");
      userNameField.put("tip", "");
      userNameField.put("placeholder", com.unionpay.mobile.android.lang.Strings.current.userNameHint);
      fields.put(userNameField);
      JSONObject passwordField = new JSONObject();
      passwordField.put("label", "");
      passwordField.put("name", "password");
      passwordField.put("type", "password");
      passwordField.put("placeholder", com.unionpay.mobile.android.lang.Strings.current.passwordHint);
      fields.put(passwordField);
      return fields;
    }
    catch (Exception e)
    {
    }
    return fields;
  }

  @Override
  public final void addTitle(RelativeLayout titleLayout)
  {
    TextView titleView = new TextView(this.context);
    titleView.setText(this.title);
    titleView.setTextColor(-13421773);
    titleView.setTextSize(StyleConfig.titleTextSize);
    // Wrap-content title anchored to the parent's left edge, centered vertically and inset 10dp.
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    titleParams.leftMargin = DensityUtils.dpToPx(this.context, 10.0F);
    titleLayout.addView(titleView, titleParams);
  }

  @Override
  public final void addInputForm(RelativeLayout formLayout)
  {
    // The saved user name seeds the form so it appears prefilled, and this view is handed to the
    // form as well.
    JSONArray fields = buildFormFields(PreferenceUtils.getSavedUserName(this.context));
    this.inputForm = new InputFormView(this.context, fields, this, "");
    RelativeLayout.LayoutParams formParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    formParams.topMargin = LayoutConfig.formTopMargin;
    formLayout.addView(this.inputForm, formParams);
  }

  public final LoginView setName(String name)
  {
    this.name = name;
    return this;
  }

  public final LoginView setTitle(String title)
  {
    this.title = title;
    return this;
  }

  @Override
  public final int getViewType()
  {
    return FieldType.TYPE_LOGIN;
  }

  @Override
  public final InputFormView.InputResult getInputResult()
  {
    if (this.inputForm != null)
      return this.inputForm.getInputResult();
    return null;
  }

  @Override
  public final String getName()
  {
    return this.name;
  }

  public final String getUserName()
  {
    // Returns an empty string, not null, before the form exists.
    if (this.inputForm != null)
      return this.inputForm.getValue("user_name");
    return "";
  }

  @Override
  public final void release()
  {
  }

  @Override
  public final void addLinks(RelativeLayout linksLayout)
  {
    String forgetPwdLabel = getJsonString(this.forgetPwdInfo, "label");
    this.forgetPwdView = new TextView(this.context);
    applyLinkStyle(this.forgetPwdView);
    if (!TextUtils.isEmpty(forgetPwdLabel))
      this.forgetPwdView.setText(Html.fromHtml(forgetPwdLabel));
    this.forgetPwdView.setOnClickListener(new ForgetPwdClickListener(this));
    // The forgot-password link sits at the left edge and the register link at the right, both
    // centered vertically and inset 10dp.
    RelativeLayout.LayoutParams forgetPwdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    forgetPwdParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    forgetPwdParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    forgetPwdParams.leftMargin = DensityUtils.dpToPx(this.context, 10.0F);
    linksLayout.addView(this.forgetPwdView, forgetPwdParams);
    String registerLabel = getJsonString(this.registerInfo, "label");
    this.registerView = new TextView(this.context);
    applyLinkStyle(this.registerView);
    if (!TextUtils.isEmpty(registerLabel))
      this.registerView.setText(Html.fromHtml(registerLabel));
    this.registerView.setOnClickListener(new RegisterClickListener(this));
    RelativeLayout.LayoutParams registerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    registerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    registerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    registerParams.rightMargin = DensityUtils.dpToPx(this.context, 10.0F);
    linksLayout.addView(this.registerView, registerParams);
    // With neither label set the whole row becomes GONE; setForgetPwdInfo and setRegisterInfo make
    // it VISIBLE again once a non-empty label arrives.
    if ((TextUtils.isEmpty(registerLabel)) && (TextUtils.isEmpty(forgetPwdLabel)))
      linksLayout.setVisibility(View.GONE);
    this.linksLayout = linksLayout;
  }

  @Override
  public final boolean isValid()
  {
    // A panel without a form counts as valid, so validation never blocks before addInputForm has
    // run.
    return (this.inputForm == null) || (this.inputForm.isValid());
  }

  public final LoginView setForgetPwdInfo(JSONObject forgetPwdInfo)
  {
    this.forgetPwdInfo = forgetPwdInfo;
    // Before addLinks has run, only the stored object changes; addLinks reads it when it builds
    // the link.
    if (this.forgetPwdView != null)
    {
      String label = getJsonString(this.forgetPwdInfo, "label");
      // An empty label leaves the current text and visibility untouched, so it never hides a row
      // that is already shown.
      if (!TextUtils.isEmpty(label))
      {
        this.forgetPwdView.setText(Html.fromHtml(label));
        if (this.linksLayout != null)
          this.linksLayout.setVisibility(View.VISIBLE);
      }
    }
    return this;
  }

  public final LoginView setRegisterInfo(JSONObject registerInfo)
  {
    this.registerInfo = registerInfo;
    if (this.registerView != null)
    {
      String label = getJsonString(this.registerInfo, "label");
      if (!TextUtils.isEmpty(label))
      {
        this.registerView.setText(Html.fromHtml(label));
        if (this.linksLayout != null)
          this.linksLayout.setVisibility(View.VISIBLE);
      }
    }
    return this;
  }

  @Override
  protected final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (!TextUtils.isEmpty(getUserName()));
  }

  @Override
  protected final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // The form is released here on detach rather than in release(), which does nothing.
    if (this.inputForm != null)
      this.inputForm.release();
  }
}
