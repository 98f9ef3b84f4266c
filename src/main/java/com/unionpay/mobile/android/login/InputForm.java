/*
 * Panel item for the full and register modes of AccountPanel: a title row with the form icon, the
 * title and a state icon; a form row with the description, the account name, one information row
 * per entry of the data list (entries hold "label" and "value") and an InputFormView built from the
 * items; and a links row with the agreement link. When a confirmation is needed the agreement gets
 * a check box that must be ticked for the form to be valid. setStatus picks one of the three state
 * icons (0, 1 or 2; any other value hides it). Values set before init are used when the rows are
 * built; agreement, account name and status set afterwards update the rows at once.
 */
package com.unionpay.mobile.android.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.config.LayoutConfig;
import com.unionpay.mobile.android.config.StyleConfig;
import com.unionpay.mobile.android.form.InputFormView;
import com.unionpay.mobile.android.utils.DensityUtils;
import com.unionpay.mobile.android.widgets.InfoItemView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InputForm extends PanelItem
{
  private List<Map<String, Object>> dataList;
  private String description;
  private JSONObject agreementInfo;
  private JSONArray items;
  private boolean needConfirm;
  private Drawable formIcon;
  private Drawable[] stateIcons = new Drawable[3];
  private int viewType = FieldType.TYPE_FULL.intValue();
  private Listener formListener;
  private String accountName;
  private int status = -1;
  private InputFormView inputForm;
  private TextView accountView;
  private ImageView statusView;
  private CheckBox agreementBox;
  private TextView agreementView;
  private RelativeLayout linksLayout;

  public InputForm(Context context, List<Map<String, Object>> dataList, String description)
  {
    super(context);
    this.dataList = dataList;
    this.description = description;
  }

  public final InputForm setTitle(String title)
  {
    this.title = title;
    return this;
  }

  public final InputForm setName(String name)
  {
    this.name = name;
    return this;
  }

  public final InputForm setAgreementInfo(JSONObject agreementInfo)
  {
    this.agreementInfo = agreementInfo;
    if (this.agreementView != null)
      showAgreement();
    return this;
  }

  public final InputForm setItems(JSONArray items)
  {
    this.items = items;
    return this;
  }

  public final InputForm setNeedConfirm(boolean needConfirm)
  {
    this.needConfirm = needConfirm;
    return this;
  }

  public final InputForm setFormIcon(Drawable formIcon)
  {
    this.formIcon = formIcon;
    return this;
  }

  public final InputForm setStateIcons(Drawable status0Icon, Drawable status1Icon, Drawable status2Icon)
  {
    this.stateIcons = new Drawable[] { status0Icon, status1Icon, status2Icon };
    return this;
  }

  public final InputForm setViewType(int viewType)
  {
    this.viewType = viewType;
    return this;
  }

  public final InputForm setDescription(String description)
  {
    this.description = description;
    return this;
  }

  public final InputForm setFormListener(Listener formListener)
  {
    this.formListener = formListener;
    return this;
  }

  public final void setAccountName(String accountName)
  {
    this.accountName = accountName;
    if (this.accountView != null)
      showAccountName();
  }

  public final void setStatus(int status)
  {
    this.status = status;
    if (this.statusView != null)
      showStatus();
  }

  @Override
  public final void addTitle(RelativeLayout titleLayout)
  {
    int margin = DensityUtils.dpToPx(this.context, 10.0F);
    ImageView iconView = new ImageView(this.context);
    iconView.setId(View.generateViewId());
    iconView.setImageDrawable(this.formIcon);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    iconParams.leftMargin = margin;
    titleLayout.addView(iconView, iconParams);
    TextView titleView = new TextView(this.context);
    titleView.setId(View.generateViewId());
    titleView.setText(this.title);
    titleView.setTextColor(-13421773);
    titleView.setTextSize(StyleConfig.titleTextSize);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
    titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    titleParams.leftMargin = margin;
    titleLayout.addView(titleView, titleParams);
    this.statusView = new ImageView(this.context);
    RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    statusParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
    statusParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    statusParams.leftMargin = margin;
    titleLayout.addView(this.statusView, statusParams);
    showStatus();
  }

  @Override
  public final void addInputForm(RelativeLayout formLayout)
  {
    LinearLayout content = new LinearLayout(this.context);
    content.setOrientation(VERTICAL);
    if (!isBlank(this.description))
    {
      TextView descriptionView = new TextView(this.context);
      descriptionView.setText(this.description);
      descriptionView.setTextSize(StyleConfig.detailTextSize);
      content.addView(descriptionView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    this.accountView = new TextView(this.context);
    this.accountView.setTextColor(-13421773);
    content.addView(this.accountView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    showAccountName();
    if (this.dataList != null)
      for (Map<String, Object> entry : this.dataList)
      {
        InfoItemView row = new InfoItemView(this.context, new JSONObject(entry), "");
        row.applyDefaultStyle();
        row.setTextSize(StyleConfig.detailTextSize);
        content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      }
    if (this.items != null)
    {
      this.inputForm = new InputFormView(this.context, this.items, this, this.name);
      content.addView(this.inputForm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    contentParams.topMargin = LayoutConfig.formTopMargin;
    formLayout.addView(content, contentParams);
  }

  @Override
  public final void addLinks(RelativeLayout linksLayout)
  {
    int margin = DensityUtils.dpToPx(this.context, 10.0F);
    this.agreementBox = new CheckBox(this.context);
    this.agreementBox.setId(View.generateViewId());
    this.agreementBox.setVisibility(this.needConfirm ? VISIBLE : GONE);
    RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    boxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    boxParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    boxParams.leftMargin = margin;
    linksLayout.addView(this.agreementBox, boxParams);
    this.agreementView = new TextView(this.context);
    applyLinkStyle(this.agreementView);
    this.agreementView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (InputForm.this.listener != null)
          InputForm.this.listener.onLinkClicked(getJsonString(InputForm.this.agreementInfo, "label"), getJsonString(InputForm.this.agreementInfo, "href"));
      }
    });
    RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    linkParams.addRule(RelativeLayout.RIGHT_OF, this.agreementBox.getId());
    linkParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    linkParams.leftMargin = margin;
    linksLayout.addView(this.agreementView, linkParams);
    this.linksLayout = linksLayout;
    showAgreement();
  }

  // The links row shows only while the agreement has a label.
  private void showAgreement()
  {
    String label = getJsonString(this.agreementInfo, "label");
    this.agreementView.setText(Html.fromHtml(label));
    this.linksLayout.setVisibility(label.length() == 0 ? GONE : VISIBLE);
  }

  private void showAccountName()
  {
    this.accountView.setText(this.accountName);
    this.accountView.setVisibility(isBlank(this.accountName) ? GONE : VISIBLE);
  }

  private void showStatus()
  {
    if ((this.status >= 0) && (this.status < this.stateIcons.length))
    {
      this.statusView.setImageDrawable(this.stateIcons[this.status]);
      this.statusView.setVisibility(VISIBLE);
    }
    else
    {
      this.statusView.setVisibility(GONE);
    }
  }

  @Override
  public final int getViewType()
  {
    return this.viewType;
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

  @Override
  public final void release()
  {
    if (this.inputForm != null)
      this.inputForm.release();
  }

  @Override
  public final boolean isValid()
  {
    if ((this.inputForm != null) && (!this.inputForm.isValid()))
      return false;
    return (!this.needConfirm) || (this.agreementBox == null) || (this.agreementBox.isChecked());
  }

  /**
   * Set on a full or register form by AccountPanel.setListener; the form calls nothing on it.
   */
  public static abstract interface Listener
  {
  }
}
