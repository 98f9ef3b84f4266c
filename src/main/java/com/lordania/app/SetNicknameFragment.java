/*
 * Builds, entirely in code, a screen where the user enters a Chinese nickname and a payment
 * password, then confirms in a dialog before submitting. onCreateView reads the fragment arguments
 * into fields and calls buildContentView, which stores the key views in fields and registers this
 * fragment as their text watcher and click listener. onTextChanged enables the submit button only
 * while the nickname is non-empty and the password has at least six characters. onClick then
 * checks connectivity, validates the nickname and password, and only when every check passes opens
 * an AlertDialog whose content comes from buildDialogView. The password field takes input from a
 * popup keyboard instead of the soft keyboard, and the view fields are null until buildContentView
 * has run.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.component.MessageDialog;
import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.component.pwdkeyboard.PwdPopupUtils;
import com.galnefen.lordania.ui.ProgressHelper;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.Validator;

@SuppressLint("NewApi")
public class SetNicknameFragment extends BaseFragment2 implements TextWatcher, View.OnClickListener {

    public final String tag = "CashierRegister2Fragment";

    /**
     * Set from getActivity() at the start of onCreateView and used for dp conversion and message
     * dialogs, so it is null before the view is created.
     */
    Context context;

    /**
     * token, mobile and orderNo are read from the fragment arguments in onCreateView; orderNo
     * comes from the "password" key.
     */
    String token;
    String mobile;
    String orderNo;
    /**
     * payPassword and nickname are overwritten from the two edits on every submit click; the
     * nickname is trimmed and the password is taken as typed.
     */
    String payPassword;
    String nickname;

    /**
     * Its enabled state and background colour are switched together in onTextChanged.
     */
    private Button submitButton;
    private LinearLayout backButton;

    /**
     * Both edits are read in onTextChanged and matched by id in onClick.
     */
    private EditText nicknameEdit;
    private EditText passwordEdit;

    /**
     * Root of the screen, also passed to the popup keyboard as its anchor view.
     */
    private LinearLayout rootLayout;

    /**
     * Re-created on every call to buildDialogView, so each confirmation dialog gets new drawables.
     */
    GradientDrawable leftButtonBackground;
    GradientDrawable rightButtonBackground;

    /**
     * Holds the most recent confirmation dialog; a new one is created on each submit that passes
     * validation.
     */
    AlertDialog dialog;
    /**
     * Created in buildDialogView; each gets a touch listener that holds this fragment.
     */
    TextView cancelButton;
    TextView confirmButton;

    ProgressHelper progressHelper = null;

    /**
     * Created when the fragment object is instantiated, before any view exists, and given a
     * reference to this fragment.
     */
    @SuppressLint("SimpleDateFormat")
    Runnable tickRunnable = new RegisterPithyTask(this);

    /**
     * Also constructed at instantiation with this fragment, independent of the view lifecycle.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new RegisterResultHandler(this);

    /**
     * Lays out a white header (back button, centred title, focus holder), a white block with the
     * nickname row, a separator and the password row, then a block with warning text and the
     * submit button. Sizes go through DensityUtil.dip2px(context, ...), so context must already be
     * set, and the returned rootLayout is also kept in a field.
     */
    private View buildContentView() {
        rootLayout = new LinearLayout(getActivity());
        // Generated ids are needed because onClick tells views apart only by getId().
        rootLayout.setId(View.generateViewId());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

        RelativeLayout headRelativeLayout = new RelativeLayout(getActivity());
        headRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headRelativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        headRelativeLayout.setId(View.generateViewId());

        backButton = new LinearLayout(getActivity());
        backButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Left margin of 10dp converted to pixels for the current screen density.
        backButtonParams.setMargins(DensityUtil.dip2px(context, 10f), 0, 0, 0);
        backButton.setLayoutParams(backButtonParams);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);

        ImageView backIV = new ImageView(getActivity());
        RelativeLayout.LayoutParams backIVLP = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 25f), DensityUtil.dip2px(context, 25f));
        backIVLP.addRule(RelativeLayout.CENTER_VERTICAL);
        backIVLP.setMargins(DensityUtil.dip2px(context, 10f), DensityUtil.dip2px(context, 10f), DensityUtil.dip2px(context, 10f), DensityUtil.dip2px(context, 10f));
        backIV.setLayoutParams(backIVLP);
        // The back icon is decoded from a base64 constant through ImageUtils, so no drawable
        // resource is needed.
        backIV.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
        backButton.addView(backIV);

        TextView titleTV = new TextView(getActivity());
        titleTV.setTextSize(18);
        titleTV.setText("");
        titleTV.setTextColor(Color.parseColor("#333333"));
        titleTV.setPadding(0, DensityUtil.dip2px(context, 8f), 0, DensityUtil.dip2px(context, 8f));
        RelativeLayout.LayoutParams titleTVLP = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleTVLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTV.setLayoutParams(titleTVLP);

        // Zero-sized but focusable in touch mode, so it can hold focus in the header without
        // taking up space.
        View autoFocusView = new View(getActivity());
        autoFocusView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        autoFocusView.setFocusable(true);
        autoFocusView.setFocusableInTouchMode(true);

        headRelativeLayout.addView(backButton);
        headRelativeLayout.addView(titleTV);
        headRelativeLayout.addView(autoFocusView);
        rootLayout.addView(headRelativeLayout);

        LinearLayout receiverLayout = new LinearLayout(getActivity());
        receiverLayout.setId(View.generateViewId());
        receiverLayout.setOrientation(LinearLayout.VERTICAL);
        receiverLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams receiverLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        receiverLayoutLP.setMargins(0, DensityUtil.dip2px(context, 15f), 0, 0);
        receiverLayout.setLayoutParams(receiverLayoutLP);

        LinearLayout nicknameLayout = new LinearLayout(getActivity());
        nicknameLayout.setId(View.generateViewId());
        nicknameLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams nicknameLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nicknameLayoutLP.setMargins(DensityUtil.dip2px(context, 15f), 0, 0, 0);
        nicknameLayout.setLayoutParams(nicknameLayoutLP);

        TextView nicknameTV = new TextView(getActivity());
        nicknameTV.setId(View.generateViewId());
        LinearLayout.LayoutParams nicknameTVLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both children are MATCH_PARENT with weights 0.6 and 0.4, so the negative leftover space
        // is shared by weight: with row width W the label gets W − 0.6W = 0.4W and the edit gets W
        // − 0.4W = 0.6W.
        nicknameTVLP.weight = (float) 0.6;
        nicknameTV.setText("");
        nicknameTV.setTextSize(15);
        nicknameTV.setLayoutParams(nicknameTVLP);

        nicknameEdit = new EditText(getActivity());
        nicknameEdit.setId(View.generateViewId());
        nicknameEdit.setHint("请设置您的昵称");
        nicknameEdit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        nicknameEdit.setTextColor(Color.parseColor("#333333"));
        nicknameEdit.setTextSize(15);
        LinearLayout.LayoutParams nicknameEditLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nicknameEditLP.weight = (float) 0.4;
        nicknameEdit.setLayoutParams(nicknameEditLP);

        nicknameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // Typing is capped at 30 characters, above the 10-character rule in onClick, so over-long
        // nicknames are rejected at submit rather than while typing.
        InputFilter[] nicknameEditFilter = {new InputFilter.LengthFilter(30)};
        nicknameEdit.setFilters(nicknameEditFilter);

        nicknameLayout.addView(nicknameTV);
        nicknameLayout.addView(nicknameEdit);

        // The grey row's height comes from the empty 15sp TextView inside it, which makes it the
        // separator between the two input rows.
        LinearLayout lineLayout = new LinearLayout(getActivity());
        lineLayout.setId(View.generateViewId());
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        lineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        lineLayout.setBackgroundColor(Color.parseColor("#C8C8C8"));

        TextView lineTV = new TextView(getActivity());
        lineTV.setId(View.generateViewId());
        LinearLayout.LayoutParams lineTVLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineTV.setText("");
        lineTV.setTextSize(15);
        lineTV.setLayoutParams(lineTVLP);
        lineLayout.addView(lineTV);

        LinearLayout passwordLayout = new LinearLayout(getActivity());
        passwordLayout.setId(View.generateViewId());
        passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams passwordLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordLayoutLP.setMargins(DensityUtil.dip2px(context, 15f), 0, 0, 0);
        passwordLayout.setLayoutParams(passwordLayoutLP);

        TextView passwordTV = new TextView(getActivity());
        passwordTV.setId(View.generateViewId());
        LinearLayout.LayoutParams passwordTVLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordTVLP.weight = (float) 0.6;
        passwordTV.setText("");
        passwordTV.setTextSize(15);
        passwordTV.setLayoutParams(passwordTVLP);

        passwordEdit = new EditText(getActivity());
        passwordEdit.setId(View.generateViewId());
        passwordEdit.setHint("");
        // The password variation masks the entered characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        passwordEdit.setTextColor(Color.parseColor("#333333"));
        passwordEdit.setTextSize(15);
        LinearLayout.LayoutParams passwordEditLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordEditLP.weight = (float) 0.4;
        passwordEdit.setLayoutParams(passwordEditLP);
        passwordLayout.addView(passwordTV);
        passwordLayout.addView(passwordEdit);

        receiverLayout.addView(nicknameLayout);
        receiverLayout.addView(lineLayout);
        receiverLayout.addView(passwordLayout);
        rootLayout.addView(receiverLayout);

        LinearLayout buttonLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams buttonLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Left and top margins are 15dp, but the right margin of 20 is in raw pixels.
        buttonLayoutLP.setMargins(DensityUtil.dip2px(context, 15f), DensityUtil.dip2px(context, 15f), 20, 0);
        buttonLayout.setLayoutParams(buttonLayoutLP);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);

        TextView warnTV = new TextView(getActivity());
        warnTV.setId(View.generateViewId());
        LinearLayout.LayoutParams warnTVLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        warnTV.setText("");
        warnTV.setTextColor(Color.parseColor("#FF6600"));
        warnTV.setTextSize(12);
        warnTV.setLayoutParams(warnTVLP);

        submitButton = new Button(getActivity());
        submitButton.setId(View.generateViewId());
        LinearLayout.LayoutParams submitButtonLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Raw pixel margin, not converted through DensityUtil.
        submitButtonLP.topMargin = 20;
        submitButton.setLayoutParams(submitButtonLP);
        submitButton.setText("");
        submitButton.setTextColor(Color.WHITE);
        // The touch listener receives this fragment, so it can reach the fragment's fields.
        submitButton.setOnTouchListener(new ButtonColorTouchListener(this));
        buttonLayout.addView(warnTV);
        buttonLayout.addView(submitButton);
        rootLayout.addView(buttonLayout);

        // Any edit in either field reruns onTextChanged, which re-evaluates whether submit is
        // allowed.
        nicknameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);

        // Not focusable, so tapping it never opens the soft keyboard; the tap goes to onClick,
        // which shows the popup password keyboard.
        passwordEdit.setFocusable(false);
        passwordEdit.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Starts disabled and grey until onTextChanged sees valid-looking input.
        submitButton.setEnabled(false);
        submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        submitButton.setOnClickListener(this);
        if (!submitButton.isEnabled()) {
            submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        }

        return rootLayout;
    }

    /**
     * Builds the confirmation card: a rounded white box centred in the window holding a title, a
     * grey hint that the nickname cannot be changed after submission, a horizontal divider and a
     * cancel/confirm row split by a vertical divider. It runs once per shown dialog and reassigns
     * the drawable and button fields each time.
     */
    private View buildDialogView() {
        RelativeLayout backgroundRelativeLayout = new RelativeLayout(getActivity());
        backgroundRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        GradientDrawable contentBackground = new GradientDrawable();
        contentBackground.setColor(Color.parseColor("#FFFFFF"));
        contentBackground.setCornerRadius(10);
        // Stroke width is 1.5dp converted to pixels; the corner radius of 10 is raw pixels.
        contentBackground.setStroke(DensityUtil.dip2px(context, 1.5f), Color.parseColor("#C8C8C8"));

        LinearLayout contentLayout = new LinearLayout(getActivity());
        RelativeLayout.LayoutParams contentLayoutLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayoutLP.setMargins(DensityUtil.dip2px(context, 15f), 0, DensityUtil.dip2px(context, 15f), 0);
        contentLayout.setLayoutParams(contentLayoutLP);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackground(contentBackground);

        TextView contentTV = new TextView(getActivity());
        contentTV.setTextSize(16);
        contentTV.setText("");
        contentTV.setTextColor(Color.parseColor("#333333"));
        contentTV.setGravity(Gravity.CENTER);
        contentTV.setPadding(0, DensityUtil.dip2px(context, 5f), 0, DensityUtil.dip2px(context, 5f));
        contentTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView hintTV = new TextView(getActivity());
        hintTV.setTextSize(12);
        hintTV.setText("昵称提交后将无法更改");
        hintTV.setTextColor(Color.parseColor("#999999"));
        hintTV.setGravity(Gravity.CENTER);
        hintTV.setPadding(0, DensityUtil.dip2px(context, 5f), 0, DensityUtil.dip2px(context, 5f));
        hintTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        View lineView = new View(context);
        lineView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1f)));
        lineView.setBackgroundColor(Color.parseColor("#C8C8C8"));

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        leftButtonBackground = new GradientDrawable();

        leftButtonBackground.setColor(Color.parseColor("#FFFFFF"));
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so this rounds only the bottom-left corner by 10.
        leftButtonBackground.setCornerRadii(new float[] {0, 0, 0, 0, 0,
                0, 10, 10});

        rightButtonBackground = new GradientDrawable();
        rightButtonBackground.setColor(Color.parseColor("#FFFFFF"));
        // Same layout of values: only the bottom-right corner is rounded by 10.
        rightButtonBackground.setCornerRadii(new float[] {0, 0, 0, 0, 10,
                10, 0, 0});

        cancelButton = new TextView(getActivity());
        cancelButton.setId(View.generateViewId());
        LinearLayout.LayoutParams cancelButtonLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons are MATCH_PARENT with weight 1, so by the negative-space rule they split
        // the width left after the 1dp divider equally.
        cancelButtonLP.weight = (float) 1.0;
        cancelButton.setText("");
        cancelButton.setTextSize(12);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(Color.parseColor("#333333"));
        cancelButton.setPadding(0, DensityUtil.dip2px(context, 10f), 0, DensityUtil.dip2px(context, 10f));

        cancelButton.setLayoutParams(cancelButtonLP);
        // The listener holds this fragment; the cancel behaviour lives in that class.
        cancelButton.setOnTouchListener(new CancelTouchListener(this));
        //分割线
        View lineTView = new View(context);
        lineTView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 1f), RelativeLayout.LayoutParams.MATCH_PARENT));
        lineTView.setBackgroundColor(Color.parseColor("#C8C8C8"));

        confirmButton = new TextView(getActivity());
        confirmButton.setId(View.generateViewId());
        LinearLayout.LayoutParams confirmButtonLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmButtonLP.weight = (float) 1.0;
        confirmButton.setText("");
        confirmButton.setTextSize(12);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextColor(Color.parseColor("#55AAE2"));
        confirmButton.setPadding(0, DensityUtil.dip2px(context, 10f), 0, DensityUtil.dip2px(context, 10f));
        confirmButton.setLayoutParams(confirmButtonLP);
        // The listener holds this fragment; the confirm behaviour lives in that class.
        confirmButton.setOnTouchListener(new SubmitTouchListener(this));

        linearLayout.addView(cancelButton);
        linearLayout.addView(lineTView);
        linearLayout.addView(confirmButton);
        contentLayout.addView(contentTV);
        contentLayout.addView(hintTV);
        contentLayout.addView(lineView);
        contentLayout.addView(linearLayout);
        backgroundRelativeLayout.addView(contentLayout);
        return backgroundRelativeLayout;
    }

    /**
     * Returns false in every case, so this fragment never reports a back press as handled here.
     */
    @Override
    public boolean onBackPressed() {

        return false;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        return false;
    }

    /**
     * Left empty; only onTextChanged reacts to edits, but TextWatcher requires all three methods.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Treats a missing active network as unavailable; any non-null NetworkInfo counts as
     * available, even one not yet connected. Needs an attached activity, because getActivity() is
     * dereferenced.
     */
    public boolean isNetworkUnavailable() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onClick(final View v) {
        // The back button forwards to the activity's own back handling.
        if (v.getId() == backButton.getId()) {
            getActivity().onBackPressed();
        } else if (v.getId() == passwordEdit.getId()) {
            // Drops focus from the nickname and hides the soft keyboard first, so it does not stay
            // open under the popup password keyboard.
            nicknameEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
            // A new popup keyboard is created on each tap, bound to passwordEdit and anchored on
            // rootLayout.
            PwdPopupUtils keyboard = new PwdPopupUtils(passwordEdit);
            keyboard.showPopup(context, getActivity(), rootLayout);

        } else if (v.getId() == submitButton.getId()) {
            nickname = nicknameEdit.getText().toString().trim();
            payPassword = passwordEdit.getText().toString();
            // Connectivity is checked before any validation, so with no network only the toast
            // appears. After that, the rules run in a fixed order and only the first one that
            // fails shows a MessageDialog.
            if (isNetworkUnavailable()) {
                DialogUtils.showToast(getActivity(), "网络无法连接", null);
            } else {
                // Equal byte and char counts mean the input has no multi-byte (Chinese) characters
                if (nickname.getBytes().length == nickname.length()) {
                    // With Android's UTF-8 default charset, "ab" gives 2 bytes for 2 chars and
                    // fails here, while "张三" gives 6 bytes for 2 chars and passes. A nickname of
                    // only spaces trims to "", where 0 bytes equals 0 chars, so it also fails
                    // here.
                    new MessageDialog(context, "请正确输入中文昵称", null);
                } else if (nickname.length() < 2) {
                    // Counts chars, not bytes, so a single Chinese character passes the byte check
                    // above but is stopped here.
                    new MessageDialog(context, "昵称不少于2个中文字符", null);
                } else if (!Validator.isChineseName(nickname)) {
                    // Mixed input such as "张a" passes both earlier checks, so
                    // Validator.isChineseName decides whether it is accepted.
                    new MessageDialog(context, "请正确输入中文昵称", null);
                } else if (nickname.length() > 10) {
                    // Ten characters are accepted and eleven are rejected; the input filter alone
                    // would allow up to 30.
                    new MessageDialog(context, "昵称不超过10个中文字符", null);
                } else if (payPassword.length() != 6) {
                    // onTextChanged already requires at least six characters before submit is
                    // enabled, so this check mainly stops longer passwords.
                    new MessageDialog(context, "支付密码应为6位数", null);
                } else {
                    // show() must come before setContentView, because AlertDialog installs its own
                    // content when first shown and would replace a view set earlier.
                    dialog = new AlertDialog.Builder(getActivity()).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(buildDialogView());
                    // Forces full width; the card's side margins then come from buildDialogView's
                    // 15dp margins.
                    window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is assigned before buildContentView because every dp conversion there reads it.
        context = getActivity();
        // getArguments() must be non-null, and these keys are read as strings; a missing key gives
        // null.
        token = getArguments().getString("verifyCode");
        mobile = getArguments().getString("mobile");
        orderNo = getArguments().getString("password");
        return buildContentView();
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class; no handler callbacks or runnables are cancelled here.
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in either field. Uses non-short-circuit & on two side-effect-free tests;
        // the nickname length is untrimmed and "> 5" means at least six password characters. For
        // example, nickname "张" with password "12345" stays disabled and grey, and the sixth digit
        // enables it and turns it blue.
        boolean isEnable = (nicknameEdit.length() > 0) & (passwordEdit.getText().toString().length() > 5);

        if (isEnable) {
            submitButton.setEnabled(true);
            submitButton
                    .setBackgroundColor(Color.parseColor("#55AAE2"));
        } else {
            submitButton.setEnabled(false);
            submitButton
                    .setBackgroundColor(Color.parseColor("#C8C8C8"));
        }
    }
}
