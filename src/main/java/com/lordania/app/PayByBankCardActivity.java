/*
 * Builds a bank-card checkout screen in code and fills it with order details. The details come
 * from the launching intent or, when no order id arrives, from a JSON order saved in preferences,
 * and the resolved order is saved back. Tapping submit shows a progress dialog and runs
 * payingRunnable on a new thread. In onActivityResult, "success" starts a timer that runs
 * RefreshTask after 3 s and then every 10 s, and "cancel" starts cancelRunnable on a new thread.
 * finish always packs resultStatus, memo and result into one string, stores it in preferences and
 * returns it as the activity result.
 */
package com.lordania.app;

import static android.view.View.generateViewId;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnefen.lordania.component.DialogUtils;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.DeviceUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both listener interfaces, so one onClick and one onTouch serve every view registered
 * in buildPageView, telling views apart by their generated ids. Most fields are package-private,
 * so other classes in this package, such as the tasks built with this, can reach them.
 */
public class PayByBankCardActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	
	/**
	 * Created and set checked in buildPageView, so it is null until onCreate has built the page.
	 */
	CheckBox agreeCheckBox; // 勾选按钮
	/**
	 * Null until showSuccessDialog creates it with a 2000 ms total and a 1000 ms interval.
	 */
	CancelTimeoutTimer countDownTimer; // 2000-2-s-自动结束对象
	/**
	 * Set to this at the start of onCreate; buildPageView passes it to dp2px, so the order of
	 * those two steps matters.
	 */
	Context context = null;
	/**
	 * Reassigned by startPay and onActivityResult; each call shows a new dialog and replaces the
	 * previous reference.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Order fields filled in onCreate, either from intent extras or from the saved order JSON,
	 * then shown by buildPageView.
	 */
	private String orderInfo = null;
	String orderId = null;
	private String merchant = null;
	private String prodName = null;
	private String orderAmount = null;
	String cardNumber = null;
	String cardHolder = null;
	TextView titleView = null;
	TextView amountView = null;
	String amount = "0.00";
	private RelativeLayout rootLayout;
	private RelativeLayout backLayout = null;
	private Button submitButton = null;
	private Button dialogConfirmButton = null;
	/**
	 * Starts as "6001" and is overwritten with "9000" by showSuccessDialog; finish reports
	 * whichever value it holds at that moment.
	 */
	String resultStatus = "6001";
	/**
	 * Null unless set elsewhere; string concatenation in finish then writes it as "null", e.g.
	 * memo={null}.
	 */
	String memo = null;
	// 返回信息
	private String result = null;
	Dialog dialog = null;

	/**
	 * Reset to 0 in onActivityResult each time a new polling timer is started.
	 */
	int retryCount = 0;

	Runnable payCheckRunnable = new LimitAmtTask(this);

	/**
	 * 支付后续处理
	 */
	CashierStartHandler resultCallback = new PayByBankCardResultHandler(this, this);

	/**
	 * 真正执行支付的方法
	 */
	Runnable payingRunnable = new PayingRunnable(this);

	/**
	 * 查询支付结果方法
	 */
	Runnable queryRunnable = new TradeQueryRunnable(this);

	/**
	 * 撤销支付结果方法
	 */
	Runnable cancelRunnable = new UnionPayCancelRunnable(this);

	/**
	 * Replaced together with pollTask in onActivityResult before scheduling, because a
	 * java.util.Timer rejects a TimerTask that was already scheduled or cancelled with
	 * IllegalStateException.
	 */
	Timer pollTimer = new Timer();
	TimerTask pollTask = new RefreshTask(this);
	/**
	 * Shows the progress dialog on the UI thread, then runs payingRunnable on a fresh thread so
	 * the UI thread is not blocked; each tap on submit starts another thread.
	 */
	private void startPay() {
		progressDialog = ProgressDialog.show(context, "", "交易处理中,请稍候...", true);
		new Thread(payingRunnable).start();
	}

	/**
	 * 提示用户支付成功对话框
	 */
	final void showSuccessDialog() {
		// Set before the dialog appears so that any later finish reports this status.
		resultStatus = "9000";
		dialog = new Dialog(this);
		// Must run before the listener is set below, because buildDialogView is what assigns
		// dialogConfirmButton; reversing the order would use a null or stale button.
		View contentView = buildDialogView();
		// Android requires window features to be requested before setContentView, otherwise it
		// throws an AndroidRuntimeException.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		// Touches outside the dialog do not dismiss it; it closes only through the timer or the
		// confirm button handlers.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		countDownTimer = new CancelTimeoutTimer(this, 2000, 1000); // 每1s 触发一次onTick，共2s
		countDownTimer.start();

		dialogConfirmButton.setOnClickListener(new CancelClickListener(this));

	}

	/**
	 * 绑定视图
	 */
	@SuppressLint("NewApi")
	private View buildPageView() {

		// Builds the whole view tree in code and assigns backLayout, agreeCheckBox and
		// submitButton, whose ids onClick and onTouch compare against; those handlers therefore
		// depend on this having run.
		rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

		// 1.标题部分
		RelativeLayout titleLayout = new RelativeLayout(this);
		// RelativeLayout rules such as BELOW and RIGHT_OF refer to sibling ids, so every view used
		// as an anchor needs a generated id.
		titleLayout.setId(generateViewId());
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

		// 1.1 返回按钮
		backLayout = new RelativeLayout(this);
		backLayout.setId(generateViewId());
		RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(context, 25), DensityUtil.dp2px(context, 25));
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayoutParams.setMargins(DensityUtil.dp2px(context, 10), 0, 0, 0);
		backLayout.setLayoutParams(backLayoutParams);
		backLayout.setClickable(true);
		ImageView backLeftIcom = new ImageView(this);
		RelativeLayout.LayoutParams backLeftIcomParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backLeftIcomParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLeftIcom.setLayoutParams(backLeftIcomParams);
		backLeftIcom
				.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		backLayout.addView(backLeftIcom);

		// 1.2 中间标题
		TextView titleTextView = new TextView(this);
		RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTextViewParams.setMargins(0, DensityUtil.dp2px(context, 15), 0,
				DensityUtil.dp2px(context, 15));
		titleTextView.setLayoutParams(titleTextViewParams);
		titleTextView.setTextSize(18);
		titleTextView.setText("");

		titleLayout.addView(backLayout);
		titleLayout.addView(titleTextView);

		rootLayout.addView(titleLayout);

		// 2.内容部分

		// 2.1 订单信息(商品名称、商户、订单金额)
		RelativeLayout contentLayout = new RelativeLayout(this);
		contentLayout.setId(generateViewId());
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayoutParams.setMargins(0, DensityUtil.dp2px(context, 20), 0, 0);
		// Places the content block under the title bar; this works only because titleLayout
		// received an id above.
		contentLayoutParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		contentLayout.setPadding(0, 0, 0, 0);

		// 2.1.1 商品名称标签
		TextView paymentTextView = new TextView(this);
		paymentTextView.setId(generateViewId());
		RelativeLayout.LayoutParams paymentTextViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paymentTextViewParams.setMargins(DensityUtil.dp2px(context, 15),
				DensityUtil.dp2px(context, 20), 0, 0);
		paymentTextView.setLayoutParams(paymentTextViewParams);
		paymentTextView.setText("");
		paymentTextView.setTextSize(16);

		// 2.1.2 商品名称
		TextView paymentTextViewCode = new TextView(this);
		paymentTextViewCode.setId(generateViewId());
		RelativeLayout.LayoutParams paymentTextViewCodeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Value sits to the right of its label, giving a label/value row.
		paymentTextViewCodeParams.addRule(RelativeLayout.RIGHT_OF, paymentTextView.getId());
		paymentTextViewCodeParams.setMargins(DensityUtil.dp2px(context, 15),
				DensityUtil.dp2px(context, 20), 0, 0);
		paymentTextViewCode.setLayoutParams(paymentTextViewCodeParams);
		paymentTextViewCode.setText("");
		paymentTextViewCode.setTextSize(16);

		// 2.1.3 商户标签
		TextView needAmountView = new TextView(this);
		needAmountView.setId(generateViewId());
		RelativeLayout.LayoutParams needAmountViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		needAmountViewParams.addRule(RelativeLayout.BELOW, paymentTextView.getId());
		needAmountViewParams.setMargins(DensityUtil.dp2px(context, 15),
				DensityUtil.dp2px(context, 20), 0, 0);
		needAmountView.setLayoutParams(needAmountViewParams);
		needAmountView.setText("");
		needAmountView.setTextSize(16);

		// 2.1.4 商户名称
		TextView amountInfoView = new TextView(this);
		amountInfoView.setId(generateViewId());
		RelativeLayout.LayoutParams amountInfoViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountInfoViewParams.addRule(RelativeLayout.RIGHT_OF, needAmountView.getId());
		// Two rules together: right of its label and below the value above, so the value column
		// stays stacked under the first value.
		amountInfoViewParams.addRule(RelativeLayout.BELOW, paymentTextViewCode.getId());
		amountInfoViewParams.setMargins(DensityUtil.dp2px(context, 15),
				DensityUtil.dp2px(context, 20), 0, 0);
		amountInfoView.setLayoutParams(amountInfoViewParams);
		amountInfoView.setText("");
		amountInfoView.setTextSize(16);

		// 2.1.5 金额标签
		TextView leftNeedAmountView = new TextView(this);
		leftNeedAmountView.setId(generateViewId());
		RelativeLayout.LayoutParams leftNeedAmountViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftNeedAmountViewParams.addRule(RelativeLayout.BELOW, needAmountView.getId());
		leftNeedAmountViewParams.setMargins(DensityUtil.dp2px(context, 15),
				DensityUtil.dp2px(context, 20), 0, DensityUtil.dp2px(context, 15));
		leftNeedAmountView.setLayoutParams(leftNeedAmountViewParams);
		leftNeedAmountView.setText("");
		leftNeedAmountView.setTextSize(16);

		// 2.1.6 订单金额
		TextView leftAmountView = new TextView(this);
		leftAmountView.setId(generateViewId());
		RelativeLayout.LayoutParams leftAmountViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftAmountViewParams.addRule(RelativeLayout.RIGHT_OF, leftNeedAmountView.getId());
		leftAmountViewParams.addRule(RelativeLayout.BELOW, amountInfoView.getId());
		leftAmountViewParams.setMargins(DensityUtil.dp2px(context, 15),
				DensityUtil.dp2px(context, 20), 0, DensityUtil.dp2px(context, 15));
		leftAmountView.setLayoutParams(leftAmountViewParams);
		// Placeholder text; buildPageView replaces it with orderAmount once all views exist.
		leftAmountView.setText("0.00");
		leftAmountView.setTextSize(16);

		contentLayout.addView(paymentTextView);
		contentLayout.addView(paymentTextViewCode);

		contentLayout.addView(needAmountView);
		contentLayout.addView(amountInfoView);

		contentLayout.addView(leftNeedAmountView);
		contentLayout.addView(leftAmountView);


		ImageView cutOffLine = new ImageView(this);
		RelativeLayout.LayoutParams cutOffLineParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The divider is anchored below the amount value, so it spans the full width under the
		// last row.
		cutOffLineParams.addRule(RelativeLayout.BELOW, leftAmountView.getId());
		cutOffLineParams.setMargins(0, 0, 0, 0);
		cutOffLine.setPadding(0, 0, 0, 0);
		cutOffLine.setLayoutParams(cutOffLineParams);
		Bitmap bitmap = ImageUtils.loadBase64Bitmap(ImageConstants.IMAGE_BASE64);
		bitmap = DensityUtil.scaleBitmap(bitmap, this);
		cutOffLine.setImageBitmap(bitmap); // 解码图片
		contentLayout.addView(cutOffLine); // 添加分割线

		rootLayout.addView(contentLayout);

		// 4. 支付方式(3块：4.1.1图标/4.1.2银行卡名称/4.1.3协议checkbox)

		RelativeLayout payLayout = new RelativeLayout(this);
		payLayout.setId(generateViewId());
		payLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		RelativeLayout.LayoutParams payLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 20 dp gap between the order block and the payment-method block, mirroring the gap above
		// the content block.
		payLayoutParams.setMargins(0, DensityUtil.dp2px(context, 20), 0, 0);
		payLayoutParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
		payLayout.setLayoutParams(payLayoutParams);

		// 4.1.1 图标、名称和勾选框
		RelativeLayout logoLayoutWithText = new RelativeLayout(this);
		RelativeLayout.LayoutParams logoLayoutTextViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Unlike the dp2px margins elsewhere, 50 here is raw pixels, so its visual size changes
		// with screen density.
		logoLayoutTextViewParams.setMargins(50, 0, 0, 0);
		logoLayoutWithText.setLayoutParams(logoLayoutTextViewParams);

		// 银行卡logo
		ImageView logoView = new ImageView(this);
		logoView.setId(generateViewId());
		RelativeLayout.LayoutParams logoViewParams = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(context, 25), DensityUtil.dp2px(context, 25));
		logoViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		logoViewParams.setMargins(0, 0, DensityUtil.dp2px(context, 5), 0);
		logoView.setPadding(0, 0, 0, 0);
		logoView.setLayoutParams(logoViewParams);
		logoView.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		// 协议checkbox
		this.agreeCheckBox = new CheckBox(this);
		agreeCheckBox.setId(generateViewId());
		// Scaling to 0.6 changes only how the box is drawn; its layout bounds keep the full
		// unscaled size.
		CheckBox.SCALE_X.set(agreeCheckBox, 0.6f);
		CheckBox.SCALE_Y.set(agreeCheckBox, 0.6f);
		RelativeLayout.LayoutParams agreeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pins the checkbox to the right edge, while the logo and card name flow from the left.
		agreeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		agreeParams.setMargins(0, 0, 20, 0);
		agreeCheckBox.setLayoutParams(agreeParams);

		// 银行卡名称
		TextView keyView = new TextView(this);
		 RelativeLayout.LayoutParams keyViewParams= new RelativeLayout.LayoutParams(
		 LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 keyViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		 keyViewParams.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
		 keyView.setText("");
		 keyView.setTextSize(15);
		 keyView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
		 keyView.setLayoutParams(keyViewParams);
		logoLayoutWithText.addView(logoView);
		logoLayoutWithText.addView(keyView);
		logoLayoutWithText.addView(agreeCheckBox);

		payLayout.addView(logoLayoutWithText);
		rootLayout.addView(payLayout);

		// 5.1 按钮部分
		RelativeLayout buttonLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonLayoutParams.addRule(RelativeLayout.BELOW, payLayout.getId());
		// Margins 20, 50, 20 are raw pixels, not converted through dp2px.
		buttonLayoutParams.setMargins(20, 50, 20, 0);
		buttonLayout.setLayoutParams(buttonLayoutParams);

		// 5.1.1 按钮
		this.submitButton = new Button(this);
		submitButton.setId(generateViewId());
		LayoutParams submitButtonParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		submitButton.setLayoutParams(submitButtonParams);
		submitButton.setText("");
		submitButton.setTextSize(16);
		submitButton.setTextColor(Color.WHITE);
		submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		buttonLayout.addView(submitButton);
		rootLayout.addView(buttonLayout);
		// 填充数据
		amountInfoView.setText(merchant);
		paymentTextViewCode.setText(prodName);
		leftAmountView.setText(orderAmount);
		agreeCheckBox.setChecked(true);

		// All three views share this activity as click listener; onClick sorts them by id.
		backLayout.setOnClickListener(this);
		agreeCheckBox.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The touch listener only recolors the button and returns false, so the click on the same
		// tap still reaches onClick.
		submitButton.setOnTouchListener(this);

		return rootLayout;
	}

	/**
	 * 弹窗，构造弹窗对象
	 */
	@SuppressLint("NewApi")
	private View buildDialogView() {
		// Builds the success dialog's content: a centered icon, a text line below it and a
		// full-width confirm button below that, each chained by id with BELOW.
		RelativeLayout layout = new RelativeLayout(this);
		LayoutParams layParems = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layParems);
		layout.setPadding(0, 0, 0, DensityUtil.dp2px(this, 15));
		layout.setBackgroundColor(Color.WHITE);

		// 5.1 勾
		RelativeLayout layoutImg = new RelativeLayout(this);
		LayoutParams imgParems = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutImg.setLayoutParams(imgParems);
		layoutImg.setId(generateViewId());

		ImageView imgeView = new ImageView(this);
		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
				DensityUtil.dp2px(context, 25), DensityUtil.dp2px(context, 25));
		imageViewParams.setMargins(0, DensityUtil.dp2px(this, 20), 0, DensityUtil.dp2px(this, 10));
		imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imgeView.setLayoutParams(imageViewParams);
		imgeView.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		layoutImg.addView(imgeView);
		layout.addView(layoutImg);

		// 5.2. 成功页 交易成功
		TextView text = new TextView(this);
		text.setId(generateViewId());
		RelativeLayout.LayoutParams textParems = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParems.addRule(RelativeLayout.CENTER_IN_PARENT);
		textParems.addRule(RelativeLayout.BELOW, layoutImg.getId());
		textParems.setMargins(0, DensityUtil.dp2px(this, 14), 0, DensityUtil.dp2px(this, 14));
		text.setLayoutParams(textParems);
		text.setTextSize(18);
		text.setText("");
		layout.addView(text);

		// 5.3. 确定
		dialogConfirmButton = new Button(this);
		dialogConfirmButton.setId(generateViewId());
		RelativeLayout.LayoutParams scanParems = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		scanParems.setMargins(DensityUtil.dp2px(this, 10), 0, DensityUtil.dp2px(this, 10), DensityUtil.dp2px(this, 20));
		scanParems.addRule(RelativeLayout.BELOW, text.getId());
		dialogConfirmButton.setLayoutParams(scanParems);
		dialogConfirmButton.setText("");
		dialogConfirmButton.setTextColor(Color.WHITE);
		dialogConfirmButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		layout.addView(dialogConfirmButton);

		return layout;
	}

	@Override
	public void finish() {
		String resultMap = "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "}";
		DeviceUtils.putPref(this.context, "lordaNiaResult", resultMap);
		Intent intent = new Intent();
		intent.putExtra("lordaNiaResult", resultMap);
		// setResult must come before super.finish for the caller to receive this intent.
		this.setResult(36551, intent);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 566235 && resultCode == 566235) {
			finish();
			return;
		}
		if (data == null) {
			return;
		}
		// This local shadows the field named result, so the value finish reports is not changed
		// here.
		String result = data.getExtras().getString("pay_result");
		// 银联支付成功
		if (result.equalsIgnoreCase("success")) {
			progressDialog = ProgressDialog.show(context, "", "", true);
			// Polling restarts from zero: the counter is cleared, and a new Timer and task are
			// created because the old task cannot be rescheduled.
			retryCount = 0;
			pollTimer = new Timer();
			pollTask = new RefreshTask(this);
			// The first run comes 3000 ms after scheduling and then repeats every 10000 ms on the
			// Timer's own background thread, not on the UI thread.
			pollTimer.schedule(pollTask,3000,10000);
			// 银联支付失败
		} else if (result.equalsIgnoreCase("fail")) {
			DialogUtils.showToast(context, "",null);
			// 银联支付取消
		} else if (result.equalsIgnoreCase("cancel")) {
			DialogUtils.showToast(context, "",null);
			// The cancel work runs on its own thread after the toast is shown.
			new Thread(cancelRunnable).start();// 撤销交易
		}
	}

	@Override
	public void onClick(View view) {
		// Id comparison needs backLayout, agreeCheckBox and submitButton to exist, which holds
		// once onCreate has called buildPageView.
		if (view.getId() == backLayout.getId()) {
			// The default back handling calls finish, so the overridden finish reports the current
			// result.
			onBackPressed();
		} else if (view.getId() == agreeCheckBox.getId()) {
			// Both branches set the box checked, so a tap always leaves it checked.
			if (agreeCheckBox.isChecked()) {
				agreeCheckBox.setChecked(true);
			} else {
				agreeCheckBox.setChecked(true);
			}
		} else if(view.getId() == submitButton.getId()) {
			startPay();
		}
		
	}

	@SuppressLint({ "SetJavaScriptEnabled", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// getStringExtra returns null for a missing extra, which the orderId test below handles.
		orderInfo = getIntent().getStringExtra("orderInfo");
		orderId = getIntent().getStringExtra("orderId");
		merchant = getIntent().getStringExtra("merchant");
		prodName = getIntent().getStringExtra("prodName");
		orderAmount = getIntent().getStringExtra("orderAmount");
		// With no order id in the intent, the order is rebuilt from the JSON saved under
		// "DXCFG_LORDANIA_ORDER_JSON", for example by an earlier run of onCreate.
		if(orderId == null || "".equals(orderId)) {
			OrderInfo order = JSONObject.parseObject(DeviceUtils.getPref(this.context, "DXCFG_LORDANIA_ORDER_JSON"), OrderInfo.class);
			
			orderInfo = order.getOrderInfo();
			orderId = order.getOrderId();
			merchant  = order.getMerchant();
			prodName = order.getProdName();
			orderAmount = order.getOrderAmount();
		}
		// Saves the resolved order back under the same key, so a later launch without extras can
		// recover the same values.
		OrderInfo order = new OrderInfo();
		order.setOrderId(orderId);
		order.setMerchant(merchant);
		order.setOrderAmount(orderAmount);
		order.setOrderInfo(orderInfo);
		order.setProdName(prodName);
		DeviceUtils.putPref(this, "DXCFG_LORDANIA_ORDER_JSON", JSONObject.toJSONString(order));
		
		// Called after every order field is resolved, because buildPageView copies merchant,
		// prodName and orderAmount into the views.
		setContentView(buildPageView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Darkens the submit button on press and restores its normal color on release, acting as a
		// pressed-state effect.
		if (v.getId() == submitButton.getId()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    submitButton.setBackgroundColor(Color.parseColor("#3D8FC6"));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
                     submitButton.setBackgroundColor(Color.parseColor("#55AAE2"));
			}
		} else if (v.getId() == submitButton.getId()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

			}
		}
		// Returning false leaves the event unconsumed, so the button's normal click handling still
		// runs.
		return false;
	}
}
