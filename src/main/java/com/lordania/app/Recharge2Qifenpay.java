/*
 * Runs a recharge screen where the user picks or types an amount, checks it against a minimum and
 * a maximum, and then pays through the UnionPay plugin. onCreate sets context, builds the view
 * tree in code through buildLayout, and reads the limits from the starting intent. Submitting
 * starts payRequestTask on a new thread under a progress dialog. handleMessage reacts to message
 * codes and hands a trade number to UPPayAssistEx.startPay. The plugin's outcome returns in
 * onActivityResult, which on success starts a Timer poll; the poll replies decide in handleMessage
 * when polling stops and the dialog closes.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnefen.lordania.LordaNiaConstants;
import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.component.MessageDialog;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.util.DensityUtil;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own Handler callback, text watcher, click listener and touch listener, so widget
 * events and messages funnel into the methods below, told apart by view id or message code.
 */
public class Recharge2Qifenpay extends Activity implements Handler.Callback, TextWatcher,
        View.OnClickListener, View.OnTouchListener {
    /**
     * Set to this in onCreate before buildLayout runs; the layout code creates and sizes most
     * views through it, so it must be assigned first.
     */
    Context context = null;
    /**
     * Created in onCreate on the main thread, so handleMessage runs on the main thread whichever
     * thread posts to it.
     */
    Handler handler = null;
    /**
     * Timer and task of the result polling begun in onActivityResult; handleMessage cancels both
     * when polling ends.
     */
    private Timer queryTimer;
    private TimerTask queryTask;
    /**
     * Shared by submit, polling and handleMessage: shown when a request or poll begins, dismissed
     * in handleMessage when a reply ends the wait.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Reset to 0 when polling starts; a 301 reply of 3 or a 302 reply stops polling only once this
     * is at least 2.
     */
    int queryCount = 0;
    private Dialog dialog = null;
    String errorMessage = null;
    private LinearLayout payEntryLayout;
    EditText amountInput;
    String tradeNote;
    private Button amount50Button;
    private Button amount100Button;
    private Button amount150Button;
    private Button amount200Button;
    private Button submitButton;
    private Button secondaryButton;
    /**
     * Limits read from the start intent; the min and max strings are parsed as BigDecimal on
     * submit, so by then they must hold plain decimal numbers.
     */
    private String limitNotice;
    private String limitMinAmount;
    private String limitMaxAmount;
    private TextView limitNoticeView;
    /**
     * Builds the whole view tree and keeps the widgets it needs later in fields. It ends by
     * writing 50 into the amount field, so the screen opens with that value and with the 50 button
     * highlighted. Requires context to be set, since sizes and most views are made through it.
     */
    @SuppressLint("NewApi")
    private View buildLayout() {
        LinearLayout layoutRecharge = new LinearLayout(this);
        LinearLayout.LayoutParams recharge = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutRecharge.setLayoutParams(recharge);
        layoutRecharge.setOrientation(LinearLayout.VERTICAL);
        layoutRecharge.setBackgroundColor(Color.parseColor("#F0F0F1"));
        // 添加顶部容器
        RelativeLayout layoutTop = new RelativeLayout(this);
        RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutTop.setId(View.generateViewId());
        layoutTop.setLayoutParams(top);
        layoutTop.setBackgroundColor(Color.parseColor("#FFFFFF"));
        layoutRecharge.addView(layoutTop);
        // 顶部容器内容元素
        LinearLayout payEntryContainer = new LinearLayout(this);
        // A 25 dp square tap target at the left of the top bar holding one icon; clicking it opens
        // PayActivity in onClick.
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(context, 25), DensityUtil.dipToPx(context, 25));
        payEntryContainer.setId(View.generateViewId());
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backLayoutParams.setMargins(DensityUtil.dipToPx(context, 10), 0, 0, 0);
        payEntryContainer.setLayoutParams(backLayoutParams);
        payEntryContainer.setClickable(true);
        layoutTop.addView(payEntryContainer);
        ImageView payEntry = new ImageView(this);
        RelativeLayout.LayoutParams payEntryParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payEntryParams.addRule(RelativeLayout.CENTER_VERTICAL);
        payEntry.setLayoutParams(payEntryParams);
        payEntry.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
        payEntryContainer.addView(payEntry);
        TextView title = new TextView(this);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0, DensityUtil.dipToPx(this, 14), 0, DensityUtil.dipToPx(this, 14));
        title.setLayoutParams(titleParams);
        title.setTextSize(18f);
        title.setText("");
        layoutTop.addView(title);
        // Row holding the hint label and the amount field side by side.
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(0, DensityUtil.dipToPx(context, 15), 0, 0);
        layout.setLayoutParams(ll);
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        layoutRecharge.addView(layout);
            TextView amountHint = new TextView(context);
            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hintParams.weight = 0.7f;
            amountHint.setLayoutParams(hintParams);
            amountHint.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            amountHint.setText("");
            amountHint.setTextColor(Color.parseColor("#999999"));
            amountHint.setTextSize(16f);
            layout.addView(amountHint);
            EditText editTextRecharAmmont = new EditText(context);
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 50));
            editParams.weight = 0.3f;
            editTextRecharAmmont.setId(View.generateViewId());
            editTextRecharAmmont.setLayoutParams(editParams);
            editTextRecharAmmont.setBackgroundColor(Color.TRANSPARENT);
            editTextRecharAmmont.setPadding(DensityUtil.dipToPx(context, 10), 0, 0, 0);
            // Number input type keeps the field to digits, so the text parsed on submit is a whole
            // amount; afterTextChanged caps its length.
            editTextRecharAmmont.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTextRecharAmmont.setHint("");
            editTextRecharAmmont.setHintTextColor(Color.parseColor("#999999"));
            editTextRecharAmmont.setTextColor(Color.parseColor("#333333"));
            editTextRecharAmmont.setTextSize(16f);
            layout.addView(editTextRecharAmmont);
        // Shows the limit notice that onCreate fills in.
        TextView warnText = new TextView(context);
        warnText.setId(View.generateViewId());
        LinearLayout.LayoutParams warnTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        warnTextParams.setMargins(DensityUtil.dipToPx(context, 15), DensityUtil.dipToPx(context, 15), DensityUtil.dipToPx(context, 15), DensityUtil.dipToPx(context, 15));
        warnText.setLayoutParams(warnTextParams);
        warnText.setTextColor(Color.parseColor("#FF6600"));
        warnText.setTextSize(16f);
        layoutRecharge.addView(warnText);
        LinearLayout suggestLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams suggestLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        suggestLayout.setLayoutParams(suggestLayoutParams);
        // Weight sum 4 with four buttons of weight 1 gives each preset button a quarter of the row
        // before margins.
        suggestLayout.setWeightSum(4f);
        layoutRecharge.addView(suggestLayout);
            Button button50 = new Button(context);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            buttonParams.setMargins(DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10), 0);
            button50.setId(View.generateViewId());
            button50.setLayoutParams(buttonParams);
            button50.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10));
            button50.setText("");
            button50.setTextColor(Color.parseColor("#ffffff"));
            // Only the 50 button starts highlighted, matching the 50 written at the end of this
            // method; onClick moves the highlight.
            button50.setBackgroundColor(Color.parseColor("#55AAE2"));
            suggestLayout.addView(button50);
            Button button100 = new Button(context);
            LinearLayout.LayoutParams buttonParams100 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            buttonParams100.setMargins(0, 0, DensityUtil.dipToPx(context, 10), 0);
            button100.setId(View.generateViewId());
            button100.setLayoutParams(buttonParams100);
            button100.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10));
            button100.setText("");
            button100.setTextColor(Color.parseColor("#ffffff"));
            button100.setBackgroundColor(Color.parseColor("#DEDEDE"));
            suggestLayout.addView(button100);
            Button button150 = new Button(context);
            LinearLayout.LayoutParams buttonParams150 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            buttonParams150.setMargins(0, 0, DensityUtil.dipToPx(context, 10), 0);
            button150.setId(View.generateViewId());
            button150.setLayoutParams(buttonParams150);
            button150.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10));
            button150.setText("");
            button150.setTextColor(Color.parseColor("#ffffff"));
            button150.setBackgroundColor(Color.parseColor("#DEDEDE"));
            suggestLayout.addView(button150);
            Button button200 = new Button(context);
            LinearLayout.LayoutParams button200Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            button200Params.setMargins(0, 0, DensityUtil.dipToPx(context, 10), 0);
            button200.setId(View.generateViewId());
            button200.setLayoutParams(button200Params);
            button200.setPadding(0, DensityUtil.dipToPx(context, 10), 0, DensityUtil.dipToPx(context, 10));
            button200.setText("");
            button200.setTextColor(Color.parseColor("#ffffff"));
            button200.setBackgroundColor(Color.parseColor("#DEDEDE"));
            suggestLayout.addView(button200);
        // Submit button; its pressed colour is handled in onTouch and its validation in onClick.
        Button payButton = new Button(context);
        payButton.setId(View.generateViewId());
        LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 50));
        payButtonParams.setMargins(20, DensityUtil.dipToPx(context, 20), 20, 0);
        payButton.setLayoutParams(payButtonParams);
        payButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        payButton.setText("");
        payButton.setTextColor(Color.parseColor("#FFFFFF"));
        payButton.setTextSize(16f);
        payButton.setBackgroundColor(Color.parseColor("#55AAE2"));
        layoutRecharge.addView(payButton);
        // Widgets are kept in fields here so the listeners, which compare view ids, can tell them
        // apart.
        payEntryLayout = payEntryContainer;
        amountInput = editTextRecharAmmont;
        limitNoticeView = warnText;
        amount50Button = button50;
        amount100Button = button100;
        amount150Button = button150;
        amount200Button = button200;
        submitButton = payButton;
        submitButton.setTag(0);
        amount50Button.setOnClickListener(this);
        amount100Button.setOnClickListener(this);
        amount150Button.setOnClickListener(this);
        amount200Button.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        payEntryLayout.setOnClickListener(this);
        submitButton.setOnTouchListener(this);
        // The watcher is attached before the initial setText, so that text also passes through
        // afterTextChanged.
        amountInput.addTextChangedListener(this);
        amountInput.setText("50");
        return layoutRecharge;
    }

    /**
     * Code 201 carries a trade number, 202 a message text, 301 a status string from the result
     * poll, and 302 is treated like a 301 status of 3. Returning false lets the Handler run its
     * own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.i("Recharge2Qifenpay", " "+msg.obj);
        switch (msg.what) {
            case 201:
                if(progressDialog!=null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // A missing or empty trade number means there is nothing to pay, so an alert is
                // shown instead of starting the plugin.
                if (msg.obj == null || ((String)msg.obj).length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("");
                    builder.setMessage("");
                    builder.setNegativeButton("", new DismissDialogListener2(this));
                    AlertDialog networkAlert = builder.create();
                    networkAlert.show();
                }
                else {
                    String tn = (String) msg.obj;
                    // Starts the UnionPay plugin with the trade number and the mode from
                    // LordaNiaConstants; its outcome comes back through onActivityResult.
                    UPPayAssistEx.startPay((Activity) context, null, null, tn, LordaNiaConstants.getUnionPayMode());
                }
                break;
            case 301:
                String str = (String)msg.obj;
                // Statuses 1 and 2 both end polling at once: toast, dismiss the dialog, cancel the
                // task and the timer.
                if(str.equals("1")){
                    DialogUtils.showToast(this, "", null);
                    if(progressDialog!=null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if(queryTask!=null)
                        queryTask.cancel();
                    queryTimer.cancel();
                }
                else if(str.equals("2")){
                    DialogUtils.showToast(this, "", null);
                    if(progressDialog!=null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if(queryTask!=null)
                        queryTask.cancel();
                    queryTimer.cancel();
                }
                else if(str.equals("3")){
                    // Status 3 keeps polling until queryCount reaches 2, then stops with a toast
                    // that the recharge is still being processed; below 2 nothing happens and the
                    // timer fires again.
                    if(queryCount>=2){
                        DialogUtils.showToast(this, "充值交易处理中", null);
                        if(progressDialog!=null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        if(queryTask!=null)
                            queryTask.cancel();
                        queryTimer.cancel();
                    }
                }
                break;
            case 302:
                // Same stopping rule as status 3 of a 301 reply.
                if(queryCount>=2){
                    DialogUtils.showToast(this, "充值交易处理中", null);
                    if(progressDialog!=null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if(queryTask!=null)
                        queryTask.cancel();
                    queryTimer.cancel();
                }
                break;
            case 202:
                // Ends the wait on the submit request and shows the text carried in obj.
                if(progressDialog!=null && progressDialog.isShowing())
                    progressDialog.dismiss();
                DialogUtils.showToast(this, (String) msg.obj, null);
                break;
            default:
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Removes the text when it is exactly 0; longer text such as 10 or 05 is kept. For any
     * non-empty text it sets an 8-character cap and moves the cursor to the end, which matters
     * after a preset button's setText.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String amountString = s.toString();
        if(s.toString().length() == 1 && amountString.equals("0")){
            // Changing the Editable inside the watcher runs afterTextChanged again, now with empty
            // text, which skips both branches.
            s.clear();
        }
        if(s.length() > 0){
            int len = 8;
            // With this filter at most 8 digits can be entered, so the largest amount that can be
            // typed is 99999999.
            amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
            amountInput.setSelection(amountInput.getText().length());
        }
    }

    /**
     * Created along with the activity; each submit starts a new Thread running this same instance.
     */
    Runnable payRequestTask = new RechargeRequestTask(this);
    Runnable refreshTask = new TradeResultQueryTask2(this);
    Runnable cancelResultTask = new UnionPayResultTask(this);

    /**
     * Reads the plugin's pay_result extra; a result that comes back with no Intent data is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            String str = bundle.getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                progressDialog = ProgressDialog.show(context, "", "充值结果查询中", true);
                // 定时向后台查询充值结果
                queryCount = 0;
                queryTimer = new Timer();
                queryTask = new PollTimerTask(this);
                // The first run comes 3000 ms after scheduling, then one every 10000 ms, at about
                // 3 s, 13 s, 23 s and so on, until handleMessage cancels it.
                queryTimer.schedule(queryTask, 3000, 10000);
            } else if (str.equalsIgnoreCase("fail")) {
                DialogUtils.showToast(context, "", null);
            } else if (str.equalsIgnoreCase("cancel")) {
                DialogUtils.showToast(context, "", null);
                // On cancel, cancelResultTask runs on its own thread.
                new Thread(cancelResultTask).start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == payEntryLayout.getId()){
            Intent i = new Intent();
            i.setClass(this, PayActivity.class);
            startActivity(i);
        }
        else if(v.getId() == amount50Button.getId()){
            // Each preset button highlights itself, greys the other three and writes its amount
            // into the field, which then passes through afterTextChanged.
            amount50Button.setBackgroundColor(Color.parseColor("#55AAE2"));
            amount100Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount150Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount200Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amountInput.setText("50");
        }
        else if(v.getId() == amount100Button.getId()){
            amount50Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount100Button.setBackgroundColor(Color.parseColor("#55AAE2"));
            amount150Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount200Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amountInput.setText("100");
        }
        else if(v.getId() == amount150Button.getId()){
            amount50Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount100Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount150Button.setBackgroundColor(Color.parseColor("#55AAE2"));
            amount200Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amountInput.setText("150");
        }
        else if(v.getId() == amount200Button.getId()){
            amount50Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount100Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount150Button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            amount200Button.setBackgroundColor(Color.parseColor("#55AAE2"));
            amountInput.setText("200");
        }
        else if(v.getId() == submitButton.getId()){
            // Both limits are parsed before the input is looked at, so submit needs them set from
            // the intent or from the notice defaults in onCreate.
            BigDecimal bigMin = new BigDecimal(limitMinAmount);
            BigDecimal bigMax = new BigDecimal(limitMaxAmount);
            String inputAmount = amountInput.getText().toString();
            if (inputAmount == null || "".equals(inputAmount.trim())) {
                DialogUtils.showToast(context, "", null);
                return;
            }
            BigDecimal bigAmount = new BigDecimal(inputAmount);
            // BigDecimal.compareTo returns -1, 0 or 1, so both bounds are inclusive: with min 50
            // and max 2000, 50 and 2000 pass, 2001 gives 1 and the over-maximum dialog, and 49
            // gives -1 and the under-minimum dialog.
            if (bigAmount.compareTo(bigMax)==1) {
                new MessageDialog(context, "超过可充值最大金额"+limitMaxAmount+"", null);
                return;
            }
            if (bigAmount.compareTo(bigMin) == -1) {
                new MessageDialog(context, "充值金额不能小于" + bigMin + "", null);
                return;
            }
            // Only input that passes both checks shows the progress dialog and starts the request
            // thread; handleMessage dismisses the dialog.
            progressDialog = ProgressDialog.show(context, "", "", true);
            new Thread(payRequestTask).start();
        }
    }

    /**
     * The layout is built before the extras are read, because the notice view must exist to take
     * the limit text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(buildLayout());
        handler = new Handler(this);
        Intent startIntent = getIntent();
        Bundle extrasBundle = startIntent.getExtras();
        limitNotice = extrasBundle.getString("limitNotice");
        limitMinAmount = extrasBundle.getString("limitMinAmt");
        limitMaxAmount = extrasBundle.getString("limitMaxAmt");
        // A notice from the intent is shown as given and replaces any passed limits with 50 and
        // 2000.
        if(limitNotice != null){
            limitNoticeView.setText(limitNotice);
            limitMinAmount = "50";
            limitMaxAmount = "2000";
        }
        // Without a notice but with both limits, one is built from them; min 50 and max 2000 read
        // as a 50 yuan minimum per recharge, a 2000 yuan maximum this time and a 5000 yuan cap on
        // the account balance.
        if (limitMaxAmount != null && limitMinAmount != null && limitNotice == null) {
            StringBuffer sbLimitNotice = new StringBuffer();
            sbLimitNotice.append("单笔充值最小金额");
            sbLimitNotice.append(limitMinAmount);
            sbLimitNotice.append("元，本次可充值最大金额");
            sbLimitNotice.append(limitMaxAmount);
            sbLimitNotice.append("元，账户余额上限为");
            sbLimitNotice.append("5000");
            sbLimitNotice.append("元");
            sbLimitNotice.toString();
            limitNoticeView.setText(sbLimitNotice);
        }
    }

    /**
     * Darkens the submit button while it is pressed and restores its colour on release. Returning
     * false leaves the event unconsumed, so the click still reaches onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == submitButton.getId()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                submitButton.setBackgroundColor(Color.parseColor("#3D8FC6"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
            }
        }
        else if(v.getId() == secondaryButton.getId()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                secondaryButton.setBackgroundColor(Color.parseColor("#3D8FC6"));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                secondaryButton.setBackgroundColor(Color.parseColor("#55AAE2"));
            }
        }
        return false;
    }
}
