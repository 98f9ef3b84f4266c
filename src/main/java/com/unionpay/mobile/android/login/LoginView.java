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

  public LoginView(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Returns descriptors for two fields, user_name and password. The user_name entry is restricted
   * to 1 to 64 characters drawn from dot, @, underscore, letters and digits, and is prefilled from
   * paramString when that is not blank. A saved name "abc" therefore yields value "abc", while a
   * blank one leaves the value key out.
   */
  private static JSONArray buildFormFields(String paramString)
  {
    JSONArray localJSONArray = new JSONArray();
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("label", "");
      // getUserName reads the value under this same key, so both must change together.
      localJSONObject1.put("name", "user_name");
      if (!isBlank(paramString))
        localJSONObject1.put("value", paramString);
      localJSONObject1.put("regexp", "[.@_A-Za-z0-9]{1,64}");
      localJSONObject1.put("type", "user_name");
      localJSONObject1.put("tip", "");
      localJSONObject1.put("placeholder", com.unionpay.mobile.android.lang.Strings.current.userNameHint);
      localJSONArray.put(localJSONObject1);
      JSONObject localJSONObject2 = new JSONObject();
      localJSONObject2.put("label", "");
      localJSONObject2.put("name", "password");
      localJSONObject2.put("type", "password");
      localJSONObject2.put("placeholder", com.unionpay.mobile.android.lang.Strings.current.passwordHint);
      localJSONArray.put(localJSONObject2);
      return localJSONArray;
    }
    catch (Exception localException)
    {
    }
    return localJSONArray;
  }

  @Override
  public final void addTitle(RelativeLayout paramRelativeLayout)
  {
    TextView localTextView = new TextView(this.context);
    localTextView.setText(this.title);
    localTextView.setTextColor(-13421773);
    localTextView.setTextSize(StyleConfig.titleTextSize);
    // Wrap-content title anchored to the parent's left edge, centered vertically and inset 10dp.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.addRule(9, -1);
    localLayoutParams.addRule(15, -1);
    localLayoutParams.leftMargin = DensityUtils.dpToPx(this.context, 10.0F);
    paramRelativeLayout.addView(localTextView, localLayoutParams);
  }

  @Override
  public final void addInputForm(RelativeLayout paramRelativeLayout)
  {
    // The saved user name seeds the form so it appears prefilled, and this view is handed to the
    // form as well.
    JSONArray localJSONArray = buildFormFields(PreferenceUtils.getSavedUserName(this.context));
    this.inputForm = new InputFormView(this.context, localJSONArray, this, "");
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.topMargin = LayoutConfig.formTopMargin;
    paramRelativeLayout.addView(this.inputForm, localLayoutParams);
  }

  public final LoginView setName(String paramString)
  {
    this.name = paramString;
    return this;
  }

  public final LoginView setTitle(String paramString)
  {
    this.title = paramString;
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
  public final void addLinks(RelativeLayout paramRelativeLayout)
  {
    String str1 = getJsonString(this.forgetPwdInfo, "label");
    this.forgetPwdView = new TextView(this.context);
    applyLinkStyle(this.forgetPwdView);
    if (!TextUtils.isEmpty(str1))
      this.forgetPwdView.setText(Html.fromHtml(str1));
    this.forgetPwdView.setOnClickListener(new ForgetPwdClickListener(this));
    // The forgot-password link sits at the left edge and the register link at the right, both
    // centered vertically and inset 10dp.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams1.addRule(9, -1);
    localLayoutParams1.addRule(15, -1);
    localLayoutParams1.leftMargin = DensityUtils.dpToPx(this.context, 10.0F);
    paramRelativeLayout.addView(this.forgetPwdView, localLayoutParams1);
    String str2 = getJsonString(this.registerInfo, "label");
    this.registerView = new TextView(this.context);
    applyLinkStyle(this.registerView);
    if (!TextUtils.isEmpty(str2))
      this.registerView.setText(Html.fromHtml(str2));
    this.registerView.setOnClickListener(new RegisterClickListener(this));
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams2.addRule(11, -1);
    localLayoutParams2.addRule(15, -1);
    localLayoutParams2.rightMargin = DensityUtils.dpToPx(this.context, 10.0F);
    paramRelativeLayout.addView(this.registerView, localLayoutParams2);
    // With neither label set the whole row becomes GONE; setForgetPwdInfo and setRegisterInfo make
    // it VISIBLE again once a non-empty label arrives.
    if ((TextUtils.isEmpty(str2)) && (TextUtils.isEmpty(str1)))
      paramRelativeLayout.setVisibility(8);
    this.linksLayout = paramRelativeLayout;
  }

  @Override
  public final boolean isValid()
  {
    // A panel without a form counts as valid, so validation never blocks before addInputForm has
    // run.
    return (this.inputForm == null) || (this.inputForm.isValid());
  }

  public final LoginView setForgetPwdInfo(JSONObject paramJSONObject)
  {
    this.forgetPwdInfo = paramJSONObject;
    // Before addLinks has run, only the stored object changes; addLinks reads it when it builds
    // the link.
    if (this.forgetPwdView != null)
    {
      String str = getJsonString(this.forgetPwdInfo, "label");
      // An empty label leaves the current text and visibility untouched, so it never hides a row
      // that is already shown.
      if (!TextUtils.isEmpty(str))
      {
        this.forgetPwdView.setText(Html.fromHtml(str));
        if (this.linksLayout != null)
          this.linksLayout.setVisibility(0);
      }
    }
    return this;
  }

  public final LoginView setRegisterInfo(JSONObject paramJSONObject)
  {
    this.registerInfo = paramJSONObject;
    if (this.registerView != null)
    {
      String str = getJsonString(this.registerInfo, "label");
      if (!TextUtils.isEmpty(str))
      {
        this.registerView.setText(Html.fromHtml(str));
        if (this.linksLayout != null)
          this.linksLayout.setVisibility(0);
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
