/*
 * Builds in code, with no layout XML, a phone-number registration form with phone, SMS code and
 * password fields, a send-code button, a submit button and an agreement toggle, then drives it
 * from one click listener and one text watcher. Text changes on any field re-run the same checks
 * that enable or grey out the two buttons and regroup the phone digits with spaces. Clicks
 * validate input and hand network work to Runnables on new threads. The tasks and the handler are
 * each built with this fragment and so can reach the fields that onClick fills in before starting
 * a thread.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnefen.lordania.ResIds;
import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.component.MessageDialog;
import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.Validator;
import com.galnefen.lordania.ui.ProgressHelper;

/**
 * Suppressing NewApi lint covers calls such as View.generateViewId, which needs API level 17 and
 * gives every view built here an id for RelativeLayout rules and for matching clicks in onClick.
 */
@SuppressLint("NewApi")
public class CashierRegisterFragment extends BaseFragment2 implements
        View.OnClickListener, TextWatcher {
    String registerType = "1";
    public final String tag = "CashierRegisterFragment";

    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    Button getCodeButton;
    Button submitButton;
    ImageView agreeCheckBox;
    private TextView agreementView;
    /**
     * onTextChanged reads this value, and a value of 1 keeps the send-code button disabled
     * whatever the phone field holds.
     */
    public int state = 0;
    /**
     * Created anew on every valid send-code click, so this holds only the most recently started
     * countdown.
     */
    SmsCountDownTimer codeTimer;
    Context context;
    private LinearLayout inputLayout;
    private final int notFoundCode = 404;
    private final int requestSendCode = 100;
    private final int requestVerify = 101;
    private final int requestRegister = 102;
    private final int resultOk = 201;
    private final int resultCancel = 202;

    /**
     * Filled by onClick from the trimmed, space-free field text just before the submit thread
     * starts, and read through the fragment instance.
     */
    String verifyCode;
    String password;
    String phoneNumber;
    ProgressHelper loadingDialog = null;

    /**
     * Copied from the fragment arguments in onCreateView before the layout is built.
     */
    String orderInfo = null;
    String orderId = null;
    String merchant = null;
    String prodName = null;
    String orderAmount = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // getArguments is read without a null check, so the fragment must be created with an
        // arguments Bundle; any key that is missing leaves its field null.
        Bundle bundle = getArguments();
        orderInfo = bundle.getString("orderInfo");
        merchant = bundle.getString("merchant");
        prodName = bundle.getString("prodName");
        orderAmount = bundle.getString("orderAmount");
        orderId = bundle.getString("orderId");
        return buildLayout();
    }

    /**
     * Views are created, configured and attached top to bottom: grey root, white header, white
     * form card, then a block with the hint text, submit button and agreement row. Listeners and
     * watchers are only attached at the end, once every field they touch exists.
     */
    private View buildLayout() {

        RelativeLayout relativeLayout0 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams textParam0 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout0.setLayoutParams(textParam0);
        relativeLayout0.setBackgroundColor(Color.parseColor("#F0F0F1"));

        RelativeLayout relativeLayout1 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams textParam1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout1.setLayoutParams(textParam1);
        relativeLayout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        relativeLayout1.setId(View.generateViewId());
        inputLayout = new LinearLayout(getActivity());
        inputLayout.setId(View.generateViewId());
        // The clickable 25dp square at the header's left acts as the back control; onClick matches
        // its id and forwards to the activity's back handling.
        RelativeLayout.LayoutParams textParamb = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 25),
                DensityUtil.dpToPx(context, 25));
        textParamb.addRule(RelativeLayout.CENTER_VERTICAL);
        textParamb.setMargins(DensityUtil.dpToPx(context, 10), 0, 0, 0);
        inputLayout.setLayoutParams(textParamb);
        inputLayout.setClickable(true);
        inputLayout.setOnClickListener(this);

        ImageView imageView1 = new ImageView(getActivity());
        RelativeLayout.LayoutParams imageParam1 = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 25),
                DensityUtil.dpToPx(context, 25));
        imageParam1.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParam1.setMargins(DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10));
        imageView1.setLayoutParams(imageParam1);
        imageView1.setImageBitmap(ImageUtils
                .loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));

        inputLayout.addView(imageView1);

        TextView textView1 = new TextView(getActivity());
        RelativeLayout.LayoutParams textParam2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
        textParam2.setMargins(0, DensityUtil.dpToPx(context, 15), 0,
                DensityUtil.dpToPx(context, 15));
        textView1.setLayoutParams(textParam2);
        textView1.setTextSize(18);
        textView1.setText("");
        relativeLayout1.addView(inputLayout);
        relativeLayout1.addView(textView1);
        relativeLayout0.addView(relativeLayout1);

        // The form card is placed BELOW the header by id, which is why the header got a generated
        // id first.
        RelativeLayout relativeLayout2 = new RelativeLayout(getActivity());
        relativeLayout2.setId(View.generateViewId());
        relativeLayout2.setBackgroundColor(Color
                .parseColor("#FFFFFF"));
        RelativeLayout.LayoutParams textParam3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParam3.setMargins(0, DensityUtil.dpToPx(context, 15), 0, 0);
        textParam3.addRule(RelativeLayout.BELOW, relativeLayout1.getId());

        relativeLayout2.setLayoutParams(textParam3);

        LinearLayout linearLayout2 = new LinearLayout(getActivity());
        linearLayout2.setId(View.generateViewId());
        RelativeLayout.LayoutParams linearParam2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParam2.setMargins(DensityUtil.dpToPx(context, 15), 0, 0, 0);
        linearLayout2.setLayoutParams(linearParam2);

        TextView textView2 = new TextView(getActivity());
        textView2.setId(View.generateViewId());
        RelativeLayout.LayoutParams textParam4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParam4.setMargins(DensityUtil.dpToPx(context, 15), 0, 0, 0);

        textView2.setText("");
        textView2.setTextSize(15);
        textView2.setLayoutParams(textParam4);

        // The phone row keeps a label to the left of the edit; RIGHT_OF has no layout effect
        // because the parent is a LinearLayout, which ignores RelativeLayout rules.
        phoneEdit = new EditText(getActivity());
        phoneEdit.setId(View.generateViewId());
        phoneEdit.setHint("请输入手机号码");
        phoneEdit.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        phoneEdit.setTextColor(Color.parseColor("#333333"));
        phoneEdit.setTextSize(15);
        RelativeLayout.LayoutParams editParameter1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        editParameter1.addRule(RelativeLayout.RIGHT_OF, textView2.getId());
        phoneEdit.setLayoutParams(editParameter1);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The digits-only key listener applies to typed keys, while the spaces come from setText
        // in onTextChanged, so the stored text can hold digits and grouping spaces together.
        phoneEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // 13 characters fit 11 digits plus the two grouping spaces, e.g. 138 1234 5678;
        // onTextChanged enables send-code only at exactly this length.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        linearLayout2.addView(textView2);
        linearLayout2.addView(phoneEdit);

        LinearLayout linearLayout3 = new LinearLayout(getActivity());
        linearLayout3.setId(View.generateViewId());
        RelativeLayout.LayoutParams linearParam3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParam3.setMargins(DensityUtil.dpToPx(context, 15), 0, 0, 0);
        linearParam3.addRule(RelativeLayout.BELOW, linearLayout2.getId());
        linearLayout3.setLayoutParams(linearParam3);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView5 = new TextView(getActivity());
        textView5.setId(View.generateViewId());
        LinearLayout.LayoutParams linearParamsText5 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // All three children have width 0, and the row sets no weightSum, so the space is split by
        // weight share: 0.14, 0.44 and 0.22 out of 0.80 give 17.5%, 55% and 27.5%.
        linearParamsText5.weight = (float) 0.14;

        textView5.setText("");
        textView5.setTextSize(15);
        textView5.setLayoutParams(linearParamsText5);

        codeEdit = new EditText(getActivity());
        codeEdit.setId(View.generateViewId());
        codeEdit.setHint("");
        codeEdit.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        codeEdit.setTextColor(Color.parseColor("#333333"));
        codeEdit.setTextSize(15);
        LinearLayout.LayoutParams linearParams4 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams4.weight = (float) 0.44;
        codeEdit.setLayoutParams(linearParams4);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Capped at 6 digits while submit rejects fewer than 6, so a code accepted on submit has
        // exactly 6 characters.
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                6)});
        getCodeButton = new Button(getActivity());
        getCodeButton.setId(View.generateViewId());
        LinearLayout.LayoutParams linearParams5 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams5.weight = (float) 0.22;
        getCodeButton.setLayoutParams(linearParams5);
        getCodeButton.setText("");
        getCodeButton.setTextColor(Color.WHITE);
        getCodeButton.setGravity(Gravity.CENTER);
        // Starts disabled and grey; the first text change decides from then on whether it is
        // enabled.
        getCodeButton.setEnabled(false);
        getCodeButton.setBackgroundColor(Color
                .parseColor("#C8C8C8"));

        if (getCodeButton.isEnabled()) {
            getCodeButton.setBackgroundColor(Color
                    .parseColor("#55AAE2"));
        } else {
            getCodeButton.setBackgroundColor(Color
                    .parseColor("#C8C8C8"));
        }
        // The touch listener is built with this fragment and runs alongside the click listener
        // added at the end of buildLayout.
        getCodeButton.setOnTouchListener(new ButtonTouchListener(this));

        linearLayout3.addView(textView5);
        linearLayout3.addView(codeEdit);
        linearLayout3.addView(getCodeButton);

        LinearLayout linearLayout4 = new LinearLayout(getActivity());
        linearLayout4.setId(View.generateViewId());
        RelativeLayout.LayoutParams linearParam4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParam4.setMargins(DensityUtil.dpToPx(context, 15), 0, 0, 0);
        linearParam4.addRule(RelativeLayout.BELOW, linearLayout3.getId());
        linearLayout4.setLayoutParams(linearParam4);

        TextView textView6 = new TextView(getActivity());
        textView6.setId(View.generateViewId());
        RelativeLayout.LayoutParams textParam6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParam6.setMargins(DensityUtil.dpToPx(context, 15), 0, 0, 0);

        textView6.setText("");
        textView6.setTextSize(15);
        textView6.setLayoutParams(textParam6);

        passwordEdit = new EditText(getActivity());
        passwordEdit.setId(View.generateViewId());
        passwordEdit.setHint("");
        passwordEdit.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        passwordEdit.setTextColor(Color.parseColor("#333333"));
        passwordEdit.setTextSize(15);
        RelativeLayout.LayoutParams editParameter2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        editParameter2.addRule(RelativeLayout.RIGHT_OF, textView6.getId());
        passwordEdit.setLayoutParams(editParameter2);
        // The key listener, built with this fragment, decides which characters can be typed; the
        // 20-character cap matches the upper bound checked on submit.
        passwordEdit.setKeyListener(new BlankNumberKeyListener(this));
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        linearLayout4.addView(textView6);
        linearLayout4.addView(passwordEdit);

        relativeLayout2.addView(linearLayout2);
        relativeLayout2.addView(linearLayout3);
        relativeLayout2.addView(linearLayout4);

        relativeLayout0.addView(relativeLayout2);

        RelativeLayout relativeLayout3 = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams textParam7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        textParam7.addRule(RelativeLayout.BELOW, relativeLayout2.getId());
        // The right margin of 20 here is in raw pixels, unlike the DensityUtil-converted dp values
        // around it.
        textParam7.setMargins(DensityUtil.dpToPx(context, 15),
                DensityUtil.dpToPx(context, 15), 20, 0);
        relativeLayout3.setLayoutParams(textParam7);

        // Reassigning the variable leaves the label already added to the password row in place;
        // from here on textView6 means the password hint, and the submit button is positioned
        // BELOW this new view's id.
        textView6 = new TextView(getActivity());
        textView6.setId(View.generateViewId());
        RelativeLayout.LayoutParams textParam9 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView6.setText("6-20个字符，由字母、数字或者符号至少两种组合，字母区分大小写");
        textView6.setTextColor(Color.parseColor("#333333"));
        textView6.setTextSize(12);
        textView6.setLayoutParams(textParam9);

        submitButton = new Button(getActivity());
        submitButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams linearParamsButton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This top margin is also raw pixels rather than dp.
        linearParamsButton.topMargin = 20;
        linearParamsButton.addRule(RelativeLayout.BELOW, textView6.getId());
        submitButton.setLayoutParams(linearParamsButton);
        submitButton.setText("");
        submitButton.setTextColor(Color.WHITE);
        submitButton.setOnTouchListener(new ViewTouchListener(this));

        LinearLayout linearLayout5 = new LinearLayout(context);
        linearLayout5.setId(View.generateViewId());
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams linearParam5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParam5.setMargins(0, DensityUtil.dpToPx(context, 20), 0, 0);
        linearParam5.addRule(RelativeLayout.BELOW, submitButton.getId());
        linearLayout5.setLayoutParams(linearParam5);

        //默认为选中状态
        agreed = true;
        agreeCheckBox = new ImageView(context);
        agreeCheckBox.setId(View.generateViewId());
        LinearLayout.LayoutParams linearParam1 = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 20),
                DensityUtil.dpToPx(context, 20));
        linearParam1.gravity = Gravity.CENTER_VERTICAL;
        linearParam1.setMargins(0, 10, 10, 10);
        agreeCheckBox.setLayoutParams(linearParam1);
        Bitmap bitmapState = ImageUtils
                .loadBase64Bitmap(ImageConstants.PLACEHOLDER_CHECKED);
        agreeCheckBox.setImageBitmap(bitmapState);

        submitButton.setEnabled(true);
        submitButton.setBackgroundColor(Color
                .parseColor("#55AAE2"));
        // The toggle listener gets this fragment, so any change it makes to agreed reaches the
        // same field that onTextChanged reads.
        agreeCheckBox.setOnClickListener(new AgreementToggleListener(this));
        // agreed was set true just above, so only the first branch runs here: checked image, blue
        // enabled submit. The first text change then recomputes submit from all four conditions.
        if (agreed) {
            agreeCheckBox.setImageBitmap(ImageUtils
                    .loadBase64Bitmap(ImageConstants.PLACEHOLDER_CHECKED));
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(Color
                    .parseColor("#55AAE2"));
        } else {
            agreeCheckBox.setImageBitmap(ImageUtils
                    .loadBase64Bitmap(ImageConstants.PLACEHOLDER_UNCHECKED));
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(Color
                    .parseColor("#C8C8C8"));
        }

        TextView textView8 = new TextView(getActivity());
        textView8.setId(View.generateViewId());
        LinearLayout.LayoutParams linearParam8 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParam8.gravity = Gravity.CENTER_VERTICAL;
        textView8.setLayoutParams(linearParam8);
        textView8.setText("我已阅读并接受");
        textView8.setTextColor(Color.parseColor("#333333"));
        textView8.setTextSize(12);
        textView8.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        agreementView = new TextView(getActivity());
        agreementView.setId(View.generateViewId());
        LinearLayout.LayoutParams linearParam80 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearParam80.gravity = Gravity.CENTER_VERTICAL;

        agreementView.setLayoutParams(linearParam80);
        agreementView.setText("");
        agreementView.setTextColor(Color.parseColor("#55AAE2"));
        agreementView.setTextSize(12);
        agreementView.setBackgroundColor(Color
                .parseColor("#FFFFFF"));

        linearLayout5.addView(agreeCheckBox);
        linearLayout5.addView(textView8);
        linearLayout5.addView(agreementView);

        relativeLayout3.addView(textView6);
        relativeLayout3.addView(submitButton);
        relativeLayout3.addView(linearLayout5);

        relativeLayout0.addView(relativeLayout3);
        // Attached last so that no click or text callback can fire before every view it compares
        // or updates has been assigned.
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        // One watcher serves all three fields, so onTextChanged cannot tell from its arguments
        // which field changed and rechecks every field each time.
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        return relativeLayout0;
    }

    /**
     * Returns false for every back press and takes no action of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode,
                                        Intent data) {
        return false;
    }

    boolean agreed;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * 检测网络连接
     */
    public boolean isNetworkDisconnected() {
        // Returns true only when there is no active network at all; a network that is active but
        // has no internet access counts as connected.
        ConnectivityManager connect = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();
        return networkInfo == null;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by comparing generated ids with the stored views' ids, so each
        // branch depends on those fields being set in buildLayout.
        if (v.getId() == getCodeButton.getId()) {
            codeEdit.requestFocus();
            // Grouping spaces are removed before validation, e.g. 138 1234 5678 becomes
            // 13812345678.
            phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
            if (!Validator.isMobileNumber(phoneNumber)) {
                new MessageDialog(
                        context, "请输入正确的手机号码", null);
            } else {
                // A 60000 ms countdown with 1000 ms steps gives 60 ticks. It starts on the UI
                // thread before the send-code thread is launched, and it starts only after the
                // number passes Validator.
                codeTimer = new SmsCountDownTimer(CashierRegisterFragment.this, 60000L, 1000L);
                codeTimer.start();
                // Each click starts a new Thread on the same Runnable instance, so two quick valid
                // clicks can run the send task twice at once.
                new Thread(sendCodeTask).start();
            }
        } else if (v.getId() == submitButton.getId()) {
            // All three fields share the activity window, and each call hides the soft keyboard
            // for that window's token.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

            // The code is not trimmed but the password is: "  abc123  " becomes "abc123", length
            // 6, and passes the length check.
            verifyCode = codeEdit.getText().toString();
            phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
            password = passwordEdit.getText().toString().trim();
            // The checks run in a fixed order and only the first one that fails shows a message:
            // network, phone format, code length, password length, password rule. The request
            // starts only when every check passes.
            if (isNetworkDisconnected()) {
                DialogUtils.showToast(getActivity(), "网络无法连接", null);
            } else if (!Validator.isMobileNumber(phoneNumber)) {
                new MessageDialog(
                        context, "", null);
            } else if (verifyCode.length() < 6) {
                new MessageDialog(
                        context, "", null);
            } else if (password.length() < 6 || password.length() > 20) {
                new MessageDialog(
                        context, "密码应该在6-20位字符之间", null);
            } else if (!Validator.isValidPassword(password)) {
                new MessageDialog(
                        context,
                        "",
                        null);
            } else {
                // 加载loading状态
                loadingDialog = new ProgressHelper(getActivity());
                // The loading dialog is shown before the thread starts.
                loadingDialog.show("", false, null);
                new Thread(submitTask).start();
            }
        }else if(v.getId() ==  inputLayout.getId()) {
            // The header's back area delegates to the activity, so this fragment's own
            // onBackPressed and whatever the activity does on back both apply.
            getActivity().onBackPressed();
        }else if(v.getId() ==  agreementView.getId()) {
            // Replacing the container with addToBackStack lets a later back press return to this
            // form.
            UserAgreementFragment fragment = new UserAgreementFragment();
            android.support.v4.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(ResIds.containerId, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // More than 10 digits once spaces are removed means at least 11; the code and password
        // flags below only require non-empty text, and onClick does the stricter checks.
        boolean phone = phoneEdit.getText().toString().replaceAll(" ", "")
                .length() > 10;
        boolean code = codeEdit.length() > 0;
        boolean password = passwordEdit.length() > 0;

        // Uses the raw length with spaces, so send-code is enabled only for the full 13-character
        // grouped form such as 138 1234 5678, and only while state is not 1.
        if (phoneEdit.length() == 13 && state != 1) {
            getCodeButton.setEnabled(true);
            getCodeButton.setBackgroundColor(Color
                    .parseColor("#55AAE2"));

        } else {
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundColor(Color
                    .parseColor("#C8C8C8"));
        }

        // bitwise
        if (phone & code & password & agreed) {
            // Reached only when all four flags are true; with booleans the single & gives the same
            // result as && here, since every operand is a plain local or field read with no side
            // effects.
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(Color
                    .parseColor("#55AAE2"));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(Color
                    .parseColor("#C8C8C8"));
        }

        // 过滤空格
        if (phoneEdit.hasFocus()) {
            // Phone focus is what marks s as the phone text; edits in the other fields leave
            // formatting untouched.
            if (s == null || s.length() == 0) {
                return;
            }

            // Rebuilds the text as 3-4-4 groups: spaces are dropped except at indices 3 and 8, and
            // a space is inserted before the last character whenever the builder reaches length 4
            // or 9 without one.
            StringBuilder sb = new StringBuilder();
            int index = 0;
            while (index < s.length()) {
                // Trace for typing the fourth digit of 1381: indices 0 to 2 append 138, index 3
                // appends 1 giving length 4 with a non-space last char, so a space is inserted to
                // give "138 1".
                if (index == 3 || index == 8 || s.charAt(index) != ' ') {
                    sb.append(s.charAt(index));
                    if ((sb.length() == 4 || sb.length() == 9)
                            && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                index++;
            }

            // setText below fires this method again, but on that pass the rebuilt text equals s,
            // so this block is skipped and the recursion stops.
            if (!sb.toString().equals(s.toString())) {
                // The cursor follows the edit. Typing the fourth digit has start 3 and before 0,
                // and sb has a space at 3, so the position is 3+1+1=5, the end of "138 1".
                // Deleting a digit at 1 in 138 1234 5678 gives before 1 with a digit at sb index
                // 1, so the position is 1+1-1=1.
                int position = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        position++;
                    } else {
                        position--;

                    }
                } else {
                    if (before == 1) {
                        position--;

                    }
                }

                // Replacing the whole text resets the selection, so the position computed above is
                // applied right after.
                phoneEdit.setText(sb.toString());
                phoneEdit.setSelection(position);
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Run on a new thread by the submit branch of onClick after every check passes; built with
     * this fragment so it can reach the phone, code and password fields.
     */
    Runnable submitTask = new RegisterVerifyTask(this);

    /**
     * Run on a new thread by the send-code branch of onClick once the countdown has started.
     */
    Runnable sendCodeTask = new SendCodeTask(this);

    /**
     * Built with this fragment, like the two tasks, so all three hold a reference to the same
     * instance and its views and fields.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CashierRegisterHandler(this);

}
