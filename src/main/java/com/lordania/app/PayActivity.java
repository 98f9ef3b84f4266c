package com.lordania.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.DeviceUtils;

import java.util.Timer;

/**
 * 七分期支付-钱包支付页: pays the order from the wallet balance with the six-digit trade password
 * (entered on the shuffled pad), or by bank card through the UnionPay plugin. Shows the account
 * (GetAcctInfoTask), offers recharge (LimitAmountQueryTask) and a change of account. Its result
 * is written to the pref "lordaNiaResult" when it finishes, as the other cashier screens do.
 */
public class PayActivity extends Activity {

	Context context = null;

	/** 交易密码输入框 (the six-digit trade password). */
	EditText passwordInput;
	Dialog paymentDialog = null;
	Dialog resultDialog = null;
	PayCountDownTimer countdownTimer;
	ProgressDialog progressDialog = null;
	Timer pollTimer = new Timer();
	int pollCount = 0;

	String balance = "0.00";
	TextView balanceValue;
	TextView cardValue;
	CheckBox balanceCheckBox;
	CheckBox cardCheckBox;
	LinearLayout rootLayout;

	String resultCode = "6001";
	String resultMemo = null;
	String orderId = null;
	/** tn of the UnionPay order. */
	String detailText = null;
	/** inOrderId of the UnionPay order (trade query and notification). */
	String tipText = null;

	private String orderInfo = null;
	private String merchant = null;
	private String prodName = null;
	private String orderAmount = null;

	/** 支付后续处理 */
	CashierStartHandler keyboardListener = new PayActivityResultHandler(this, this);

	/** 支付请求 */
	Runnable queryRunnable = new PaymentRequestTask(this);
	/** 交易结果查询 (polled after the UnionPay plugin reports success) */
	Runnable timeoutRunnable = new TradeResultQueryTask(this);
	/** 账户信息查询 (on start and after a balance payment) */
	Runnable resumeRunnable = new GetAcctInfoTask(this);
	private Runnable limitRunnable = new LimitAmountQueryTask(this);
	private Runnable cancelNotifyRunnable = new UnionPayResultNotifyTask(this);

	/**
	 * 支付成功对话框; closes itself (and the screen) after 2 s.
	 */
	final void showResultDialog() {
		resultCode = "9000";
		resultDialog = new Dialog(this);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(0, DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 15));
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setText("支付成功");
		layout.addView(text);
		Button confirm = new Button(this);
		confirm.setText("确定");
		confirm.setTextColor(Color.WHITE);
		confirm.setBackgroundColor(Color.parseColor("#55AAE2"));
		LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		confirmParams.setMargins(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 15),
				DensityUtil.dip2px(this, 10), 0);
		layout.addView(confirm, confirmParams);
		resultDialog.setContentView(layout);
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();
		countdownTimer = new PayCountDownTimer(this, 2000, 1000);
		countdownTimer.start();
		confirm.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * 切换账户: the login is dropped and the cashier starts again (as on an expired session).
	 */
	final void startCashier() {
		keyboardListener.sendEmptyMessage(999);
	}

	/** 输入支付密码对话框 */
	private void showPaymentDialog() {
		paymentDialog = new Dialog(this);
		paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15),
				DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setText("请输入支付密码");
		layout.addView(title);
		passwordInput = new EditText(this);
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		passwordInput.setShowSoftInputOnFocus(false);
		passwordInput.setFocusable(false);
		passwordInput.setOnClickListener(new PwdKeyboardClickListener(this));
		layout.addView(passwordInput, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new ClearInputClickListener(this));
		Button pay = new Button(this);
		pay.setText("确认支付");
		pay.setTextColor(Color.WHITE);
		pay.setBackgroundColor(Color.parseColor("#55AAE2"));
		pay.setOnClickListener(new PayButtonClickListener(this));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(pay, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		paymentDialog.setContentView(layout);
		paymentDialog.setCanceledOnTouchOutside(false);
		paymentDialog.show();
	}

	/** 切换账户确认框 */
	private void showChangeAccountDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15),
				DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
		TextView text = new TextView(this);
		text.setTextSize(16);
		text.setText("确定切换账户？");
		layout.addView(text);
		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new ChangeAccountCancelListener(this, dialog));
		Button confirm = new Button(this);
		confirm.setText("确定");
		confirm.setOnClickListener(new ChangeAccountConfirmListener(this, dialog));
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		dialog.setContentView(layout);
		dialog.show();
	}

	private TextView addRow(String label, String value) {
		LinearLayout row = new LinearLayout(this);
		row.setPadding(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 12),
				DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 12));
		row.setBackgroundColor(Color.WHITE);
		TextView labelView = new TextView(this);
		labelView.setTextSize(16);
		labelView.setTextColor(Color.parseColor("#666666"));
		labelView.setText(label);
		TextView valueView = new TextView(this);
		valueView.setTextSize(16);
		valueView.setTextColor(Color.parseColor("#333333"));
		valueView.setText(value);
		row.addView(labelView, new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 90), LayoutParams.WRAP_CONTENT));
		row.addView(valueView);
		rootLayout.addView(row);
		return valueView;
	}

	@SuppressLint("NewApi")
	private View buildPageView() {
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

		TextView title = new TextView(this);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(18);
		title.setBackgroundColor(Color.WHITE);
		title.setPadding(0, DensityUtil.dip2px(this, 15), 0, DensityUtil.dip2px(this, 15));
		title.setText("收银台");
		rootLayout.addView(title);

		addRow("商品名称", prodName);
		addRow("商户名称", merchant);
		addRow("订单金额", orderAmount);
		balanceValue = addRow("账户", "");
		cardValue = addRow("可用余额", "");

		balanceCheckBox = new CheckBox(this);
		balanceCheckBox.setText("余额支付");
		balanceCheckBox.setChecked(true);
		cardCheckBox = new CheckBox(this);
		cardCheckBox.setText("银行卡支付");
		balanceCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cardCheckBox.setChecked(!balanceCheckBox.isChecked());
			}
		});
		cardCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				balanceCheckBox.setChecked(!cardCheckBox.isChecked());
			}
		});
		rootLayout.addView(balanceCheckBox);
		rootLayout.addView(cardCheckBox);

		LinearLayout links = new LinearLayout(this);
		TextView recharge = new TextView(this);
		recharge.setText("充值");
		recharge.setTextColor(Color.parseColor("#55AAE2"));
		recharge.setPadding(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
		recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(limitRunnable).start();
			}
		});
		TextView changeAccount = new TextView(this);
		changeAccount.setText("切换账户");
		changeAccount.setTextColor(Color.parseColor("#55AAE2"));
		changeAccount.setPadding(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
		changeAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChangeAccountDialog();
			}
		});
		links.addView(recharge);
		links.addView(changeAccount);
		rootLayout.addView(links);

		Button payButton = new Button(this);
		payButton.setText("确认付款");
		payButton.setTextColor(Color.WHITE);
		payButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		payParams.setMargins(DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 10), 0);
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPaymentDialog();
			}
		});
		rootLayout.addView(payButton, payParams);
		return rootLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		orderInfo = getIntent().getStringExtra("orderInfo");
		orderId = getIntent().getStringExtra("orderId");
		merchant = getIntent().getStringExtra("merchant");
		prodName = getIntent().getStringExtra("prodName");
		orderAmount = getIntent().getStringExtra("orderAmount");
		if (orderId == null || "".equals(orderId)) {
			OrderInfo order = JSONObject.parseObject(DeviceUtils.getPref(this, "DXCFG_LORDANIA_ORDER_JSON"), OrderInfo.class);
			orderInfo = order.getOrderInfo();
			orderId = order.getOrderId();
			merchant = order.getMerchant();
			prodName = order.getProdName();
			orderAmount = order.getOrderAmount();
		}
		setContentView(buildPageView());
		new Thread(resumeRunnable).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 566235 && resultCode == 566235) {
			finish();
			return;
		}
		if (data == null || data.getExtras() == null) {
			return;
		}
		String result = data.getExtras().getString("pay_result");
		if ("success".equalsIgnoreCase(result)) {
			// 银联支付成功: poll the trade result
			progressDialog = ProgressDialog.show(context, "", "付款结果查询中,请稍候...", true);
			pollCount = 0;
			pollTimer = new Timer();
			pollTimer.schedule(new PayPollTimerTask(this), 3000, 10000);
		} else if ("fail".equalsIgnoreCase(result)) {
			DialogUtils.showToast(context, "支付失败！", null);
			this.resultCode = "4000";
		} else if ("cancel".equalsIgnoreCase(result)) {
			DialogUtils.showToast(context, "用户取消了支付", null);
			new Thread(cancelNotifyRunnable).start();
		}
	}

	@Override
	public void finish() {
		String resultMap = "resultStatus={" + resultCode + "};memo={" + resultMemo + "};result={}";
		DeviceUtils.putPref(this, "lordaNiaResult", resultMap);
		Intent intent = new Intent();
		intent.putExtra("lordaNiaResult", resultMap);
		this.setResult(36551, intent);
		super.finish();
	}
}
