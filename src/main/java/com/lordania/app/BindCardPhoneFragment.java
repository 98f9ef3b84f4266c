/*
 * Builds, in code rather than XML, a screen where the user enters a phone number and a six-digit
 * verification code, accepts an agreement, and submits. The fragment is the click listener and the
 * text watcher for its own views. onTextChanged re-checks both buttons on every edit and reformats
 * the phone field as "xxx xxxx xxxx". onClick tells the controls apart by generated view id and
 * starts the shared Runnables on new threads. Those Runnables, the countdown timer and the Handler
 * are all built with this fragment, so they can read fields such as phoneNumber, verifyCode and
 * state. onCreateView must assign context before createView runs, because every dp conversion
 * reads it.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.component.MessageDialog;
import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.ui.ProgressHelper;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.StringUtils;
import com.galnefen.lordania.util.Validator;

/**
 * Suppresses the lint warning for newer-API calls, such as View.generateViewId, which createView
 * uses for every view that needs an id.
 */
@SuppressLint("NewApi")
public class BindCardPhoneFragment extends BaseFragment2 implements TextWatcher, View.OnClickListener {

    public final String TAG = "PayByBankCardVerifyFragment";

    /**
     * Read by onTextChanged: while it equals 1, the send-code button stays disabled even when a
     * full number is present. It is public and is not assigned anywhere in this class.
     */
    public int state = 0;

    private final int notFoundCode = 404;
    private final int sendCodeRequest = 100;
    private final int verifyCodeRequest = 101;
    private final int loginRequest = 102;
    private final int bindRequest = 201;
    private final int unbindRequest = 202;

    /**
     * Holds the number as displayed, with spaces. Every reader strips the spaces before using it.
     */
    private EditText phoneEdit;
    Button sendCodeButton;

    // 发送验证码重新获取倒计时
    ResendCountdownTimer countDownTimer;

    /**
     * Stays null until the first valid submit creates it.
     */
    ProgressHelper loadingDialog = null;

    /**
     * Assigned in onCreateView from getActivity(), before createView runs. The layout code passes
     * it to DensityUtil for every dp-to-pixel conversion.
     */
    Context context;

    /**
     * The digits-only phone number, refreshed in onClick just before a background thread starts,
     * so each task sees the value current at the time of the tap.
     */
    String phoneNumber;
    String verifyCode;

    ImageView agreementCheck;
    /**
     * Starts true in createView and is read by onTextChanged as the third condition for enabling
     * submit.
     */
    boolean agreed;
    Button submitButton;

    private EditText codeEdit;
    private LinearLayout backButton;
    private TextView agreementLink;


    /**
     * Returns a root RelativeLayout holding three stacked parts: a white title bar, an input card
     * placed BELOW it, and an agreement area placed BELOW the card. Each view that another view's
     * rule refers to gets a generated id first, so the RelativeLayout rules can point at it. The
     * fields for the edits and buttons are filled here, so onClick and onTextChanged only work
     * after this method has run.
     */
    private View createView() {

        RelativeLayout topW = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams topWL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        topW.setLayoutParams(topWL);
        topW.setBackgroundColor(Color.parseColor("#F0F0F1"));

        //top view
        RelativeLayout titleLayoutWidget = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutWidget.setLayoutParams(titleLayout);
        titleLayoutWidget.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Needs an id because the input card's BELOW rule refers to it.
        titleLayoutWidget.setId(View.generateViewId());
        backButton = new LinearLayout(getActivity());
        backButton.setId(View.generateViewId());
        // Makes a 25 dp square tap target with a 10 dp left margin. Its click is routed through
        // onClick to the activity's back handling.
        RelativeLayout.LayoutParams backButtonL = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(context, 25.0F), DensityUtil.dipToPx(context, 25.0F));
        backButtonL.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonL.setMargins(DensityUtil.dipToPx(context, 10.0F), 0, 0, 0);
        backButton.setLayoutParams(backButtonL);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        ImageView backButtonImg = new ImageView(getActivity());
        RelativeLayout.LayoutParams backButtonImgL = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(context, 25.0F), DensityUtil.dipToPx(context, 25.0F));
        backButtonImgL.addRule(RelativeLayout.CENTER_VERTICAL);
        backButtonImgL.setMargins(DensityUtil.dipToPx(context, 10.0F), DensityUtil.dipToPx(context, 10.0F), DensityUtil.dipToPx(context, 10.0F), DensityUtil.dipToPx(context, 10.0F));
        backButtonImg.setLayoutParams(backButtonImgL);
        // The icon comes from a Base64 bitmap constant, not from a drawable resource.
        backButtonImg.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
        backButton.addView(backButtonImg);
        TextView titleText = new TextView(getActivity());
        RelativeLayout.LayoutParams titleTextL = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextL.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextL.setMargins(0, DensityUtil.dipToPx(context, 15.0F), 0, DensityUtil.dipToPx(context, 15.0F));
        titleText.setLayoutParams(titleTextL);
        titleText.setTextSize(18.0F);
        titleText.setText("手机快捷支付");

        titleLayoutWidget.addView(backButton);
        titleLayoutWidget.addView(titleText);
        topW.addView(titleLayoutWidget);

        // main view
        RelativeLayout cardInputLayoutWidget = new RelativeLayout(getActivity());
        cardInputLayoutWidget.setId(View.generateViewId());
        cardInputLayoutWidget.setBackgroundColor(Color.parseColor("#FFFFFF"));
        RelativeLayout.LayoutParams cardInputLayoutL = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cardInputLayoutL.setMargins(0, DensityUtil.dipToPx(context, 15.0F), 0, 0);
        cardInputLayoutL.addRule(RelativeLayout.BELOW, titleLayoutWidget.getId());
        cardInputLayoutWidget.setLayoutParams(cardInputLayoutL);

        //phone
        LinearLayout phoneLayout = new LinearLayout(getActivity());
        phoneLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams phoneLayoutL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        phoneLayoutL.setMargins(DensityUtil.dipToPx(context, 15.0F), 0, 0, 0);
        // Uses RelativeLayout params because the row's parent is the RelativeLayout card, even
        // though the row itself is a LinearLayout.
        phoneLayout.setLayoutParams(phoneLayoutL);

        TextView nameText = new TextView(getActivity());
        nameText.setId(View.generateViewId());
        RelativeLayout.LayoutParams nameTextL = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameTextL.setMargins(DensityUtil.dipToPx(context, 15.0F), 0, 0, 0);
        nameText.setText("");
        nameText.setTextSize(15.0F);
        nameText.setLayoutParams(nameTextL);

        phoneEdit = new EditText(getActivity());
        phoneEdit.setId(View.generateViewId());
        phoneEdit.setHint("请输入手机号码");
        phoneEdit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        phoneEdit.setTextColor(Color.parseColor("#333333"));
        phoneEdit.setTextSize(15.0F);
        RelativeLayout.LayoutParams phoneEditL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        phoneEditL.addRule(RelativeLayout.RIGHT_OF, nameText.getId());
        phoneEdit.setLayoutParams(phoneEditL);
        // The digits-only key listener below replaces the key handling of this input type, so
        // typing is limited to 0–9. The spaces that onTextChanged inserts arrive through setText
        // and are not blocked.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // A limit of 13 fits 11 digits plus the two formatting spaces, for example "138 1234
        // 5678". onTextChanged depends on exactly this length.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        phoneLayout.addView(nameText);
        phoneLayout.addView(phoneEdit);

        //verification code
        LinearLayout idLayout = new LinearLayout(getActivity());
        idLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams idLayoutL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        idLayoutL.setMargins(DensityUtil.dipToPx(context, 15.0F), 0, 0, 0);
        idLayoutL.addRule(RelativeLayout.BELOW, phoneLayout.getId());
        idLayout.setLayoutParams(idLayoutL);
        idLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView idText = new TextView(getActivity());
        idText.setId(View.generateViewId());
        LinearLayout.LayoutParams idTextL = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // With width 0 and no weightSum, the three weights (0.14, 0.44, 0.22; total 0.80) share
        // the row in proportion: about 17.5%, 55% and 27.5%.
        idTextL.weight = (float) 0.14;
        idText.setText("");
        idText.setTextSize(15.0F);
        idText.setLayoutParams(idTextL);

        codeEdit = new EditText(getActivity());
        codeEdit.setId(View.generateViewId());
        codeEdit.setHint("");
        codeEdit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        codeEdit.setTextColor(Color.parseColor("#333333"));
        codeEdit.setTextSize(15.0F);
        LinearLayout.LayoutParams cardIdEditL = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        cardIdEditL.weight = (float) 0.44;
        codeEdit.setLayoutParams(cardIdEditL);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Six characters, which matches the length check made on submit.
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        sendCodeButton = new Button(getActivity());
        sendCodeButton.setId(View.generateViewId());
        LinearLayout.LayoutParams sendCodeButtonL = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        sendCodeButtonL.weight = (float) 0.22;
        sendCodeButton.setLayoutParams(sendCodeButtonL);
        sendCodeButton.setText("");
        sendCodeButton.setTextColor(Color.WHITE);
        sendCodeButton.setGravity(Gravity.CENTER);
        // Starts disabled and grey. Only onTextChanged enables it, once the phone field reaches 13
        // characters.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        if (sendCodeButton.isEnabled()) {
            sendCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        } else {
            sendCodeButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        }
        // The button gets this touch listener and, at the end of createView, the fragment's click
        // listener as well.
        sendCodeButton.setOnTouchListener(new ButtonTouchListener2(this));

        idLayout.addView(idText);
        idLayout.addView(codeEdit);
        idLayout.addView(sendCodeButton);

        cardInputLayoutWidget.addView(phoneLayout);
        cardInputLayoutWidget.addView(idLayout);
        topW.addView(cardInputLayoutWidget);


        //agreementFragment
        RelativeLayout agreeWidget = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams agreeWidgetL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        agreeWidgetL.addRule(RelativeLayout.BELOW, cardInputLayoutWidget.getId());
        agreeWidgetL.setMargins(DensityUtil.dipToPx(context, 15.0F), DensityUtil.dipToPx(context, 15.0F), 20, 0);
        agreeWidget.setLayoutParams(agreeWidgetL);

        //submit button
        submitButton = new Button(getActivity());
        submitButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams bindCardButtonLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A raw pixel margin, unlike the dp-converted margins used elsewhere.
        bindCardButtonLayout.topMargin = 20;
        submitButton.setLayoutParams(bindCardButtonLayout);
        submitButton.setText("");
        submitButton.setTextColor(Color.WHITE);
        submitButton.setOnTouchListener(new FieldTouchListener(this));

        LinearLayout agreementFragment = new LinearLayout(context);
        agreementFragment.setId(View.generateViewId());
        agreementFragment.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams agreementFragmentL = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        agreementFragmentL.setMargins(0, DensityUtil.dipToPx(context, 20.0F), 0, 0);
        // Places the agreement row below the submit button, so on screen the button sits above the
        // checkbox line.
        agreementFragmentL.addRule(RelativeLayout.BELOW, submitButton.getId());
        agreementFragment.setLayoutParams(agreementFragmentL);
        // Because agreed starts true, the if below takes its first branch: the box shows as
        // checked and submit begins enabled.
        agreed = true;

        agreementCheck = new ImageView(context);
        agreementCheck.setId(View.generateViewId());
        LinearLayout.LayoutParams agreementCheckL = new LinearLayout.LayoutParams(DensityUtil.dipToPx(context, 20.0F), DensityUtil.dipToPx(context, 20.0F));
        agreementCheckL.gravity = Gravity.CENTER_VERTICAL;
        agreementCheckL.setMargins(0, 10, 10, 10);
        agreementCheck.setLayoutParams(agreementCheckL);
        Bitmap agreementCheckBit = ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_CHECKED);
        agreementCheck.setImageBitmap(agreementCheckBit);
        submitButton.setEnabled(true);
        submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        // The toggle listener is given this fragment, so it can reach agreementCheck, agreed and
        // submitButton.
        agreementCheck.setOnClickListener(new AgreementToggleListener2(this));

        if (agreed) {
            agreementCheck.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_CHECKED));
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        } else {
            agreementCheck.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_UNCHECKED));
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        }


        TextView agreementText = new TextView(getActivity());
        agreementText.setId(View.generateViewId());
        LinearLayout.LayoutParams agreementTextL = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        agreementTextL.gravity = Gravity.CENTER_VERTICAL;
        agreementText.setLayoutParams(agreementTextL);
        agreementText.setText("我已阅读并接受");
        agreementText.setTextColor(Color.parseColor("#333333"));
        agreementText.setTextSize(12.0F);
        agreementText.setBackgroundColor(Color.parseColor("#FFFFFF"));


        agreementLink = new TextView(getActivity());
        agreementLink.setId(View.generateViewId());
        LinearLayout.LayoutParams agreementLinkL = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        agreementLinkL.gravity = Gravity.CENTER_VERTICAL;
        agreementLink.setLayoutParams(agreementLinkL);
        agreementLink.setText("");
        agreementLink.setTextColor(Color.parseColor("#55AAE2"));
        agreementLink.setTextSize(12.0F);
        agreementLink.setBackgroundColor(Color.parseColor("#FFFFFF"));

        agreementFragment.addView(agreementCheck);
        agreementFragment.addView(agreementText);
        agreementFragment.addView(agreementLink);

        agreeWidget.addView(submitButton);
        agreeWidget.addView(agreementFragment);

        topW.addView(agreeWidget);

        // Listeners are attached only after every field is built, because onClick and
        // onTextChanged dereference sendCodeButton, submitButton, codeEdit and agreementLink.
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);

        // One watcher serves both edits, so onTextChanged runs for changes to either field and
        // cannot tell which one changed except by focus.
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);

        return topW;
    }


    @SuppressLint("SimpleDateFormat")
    Runnable loginTask = new CheckMobileRunnable(this);
    /**
     * Likewise reused: every send-code tap that passes validation starts a new Thread over this
     * one instance.
     */
    Runnable sendCodeTask = new GetVerifyCodeRunnable(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new VerifyHandler(this);

    @Override
    public boolean onBackPressed() {
        // Returns false for every press. The title bar's back button goes to the activity's
        // onBackPressed instead.
        return false;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for every request and result code. No activity result is handled here.
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before createView, whose DensityUtil calls read context.
        context = getActivity();
        return createView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // More than 10 digits once spaces are removed. "138 1234 567" has 10 digits and gives
        // false; "138 1234 5678" gives true.
        boolean isCardId = phoneEdit.getText().toString().replaceAll(" ", "").length() > 10;
        boolean isVerifyCode = codeEdit.length() > 0;
        // Counts raw length including spaces, so this check passes only for the fully formatted
        // 13-character form, and only while state is not 1.
        if (phoneEdit.length() == 13 && state != 1) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        } else {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        }

        // Non-short-circuit & works the same as && here, because all three operands are plain
        // booleans already computed.
        if ((isCardId) & isVerifyCode & agreed) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
        }
        // Reformat the phone number as "xxx xxxx xxxx" while typing
        if (phoneEdit.hasFocus() && s != null && s.length() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Spaces are dropped unless they already sit at index 3 or 8 of the input. Stray
                // spaces elsewhere are removed.
                if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)) {
                        char c = sb.charAt(sb.length() - 1);
                        if (c == ' ') {
                            continue;
                        } else {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            if (!sb.toString().equals(s.toString())) {
                // Continuing the example: index starts at start+1=9. sb.charAt(8) is the new space
                // and before==0, so index becomes 10, just after the '5'. On a deletion, before==1
                // moves the cursor back instead.
                int index = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }

                // setText fires this method again. On that pass the rebuilt text equals s, so the
                // equals check stops it from recursing further.
                phoneEdit.setText(sb.toString());
                phoneEdit.setSelection(index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns true only when the ConnectivityManager reports no active network. Submit checks this
     * first.
     */
    public boolean isNetworkUnavailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info == null ? true : false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == sendCodeButton.getId()) {
            codeEdit.requestFocus();
            // Strips display spaces before validating, so "138 1234 5678" is checked as
            // "13812345678".
            phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
            boolean flag = Validator.isMobileNumber(phoneNumber);
            if (!flag) {
                new MessageDialog(context, "请输入正确的手机号码", null);
                return;
            } else {
                // The timer is passed 60000 ms and 1000 ms with this fragment. The code request
                // then runs on a new background thread, off the UI thread.
                countDownTimer = new ResendCountdownTimer(this, 60000L, 1000L);
                countDownTimer.start();
                new Thread(sendCodeTask).start();
            }
        } else if (v.getId() == submitButton.getId()) {
            // Hides the soft keyboard for both fields before any dialog or loading view appears.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);

            verifyCode = codeEdit.getText().toString();
            phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
            // Checks run in order: network, then empty phone, phone format, code length under 6,
            // then code format. Only the first failure is shown. The loading dialog and the
            // background task start only when every check passes.
            if (isNetworkUnavailable()) {
                DialogUtils.showToast(getActivity(), "网络无法连接", null);
            } else if (StringUtils.isEmpty(phoneNumber)) {
                new MessageDialog(context, "请填写手机号码", null);
            } else if (!Validator.isMobileNumber(phoneNumber)) {
                new MessageDialog(context, "", null);
            } else if (verifyCode.length() < 6) {
                new MessageDialog(context, "", null);
            } else if (!Validator.isVerifyCode(verifyCode)) {
                new MessageDialog(context, "", null);
            } else {
                loadingDialog = new ProgressHelper(getActivity());
                // Shown before the thread starts, so the user sees it while loginTask runs in the
                // background.
                loadingDialog.show("", false, null);
                new Thread(loginTask).start();
            }
        } else if (v.getId() == backButton.getId()) {
            // Passes the tap to the activity's back handling, the same path as the system back
            // key.
            getActivity().onBackPressed();
        } else if (v.getId() == agreementLink.getId()) {
            UserAgreementFragment userAgreementFragment = new UserAgreementFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Swaps the shared container's content for the agreement screen. addToBackStack means
            // back returns to this fragment.
            transaction.replace(ResIds.containerId, userAgreementFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
