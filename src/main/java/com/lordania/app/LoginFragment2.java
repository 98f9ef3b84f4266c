/*
 * Builds a login screen entirely in code: it shows the product, merchant and amount of an order,
 * takes a phone number and password, and starts a background login. onCreate stores the host
 * activity, onCreateView reads the order fields from the fragment arguments, or from a stored JSON
 * preference when no order id was passed, and createView then builds the view tree and copies
 * those fields into it. The fragment listens to its own controls as both text watcher and click
 * listener. Typing enables the login button and groups the phone number 3-4-4. Clicks go back,
 * validate and start loginTask on a new thread, or switch to CashierRegisterFragment with the same
 * order fields.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.DeviceUtils;
import com.galnefen.lordania.util.Validator;
import com.galnefen.lordania.ui.ProgressHelper;
import com.alibaba.fastjson.JSONObject;

/**
 * 登陆界面
 */
@SuppressLint({"ResourceAsColor","NewApi","ClickableViewAccessibility"})
public class LoginFragment2 extends BaseFragment2 implements TextWatcher,View.OnClickListener{

	// 页面控件定义
	private RelativeLayout RelativeLayout;
	private Button altPayButton;
	private TextView prodNameView; // 商品名称标签
	private TextView merchantView; // 商家标签
	private TextView amountView; // 支付金额标签
	// Holds the digits plus the spaces that onTextChanged inserts, so every reader strips spaces
	// before using the number.
	EditText accountInput; // 手机号输入框
	EditText passwordInput; //密码输入框
	private Button loginButton;
	
	// 页内数据获取
	String orderInfo = null; // 消费信息串
	// A null or empty value after reading the arguments makes onCreateView load the whole order
	// from the stored preference instead.
	String orderId = null; // 订单ID
	String merchant = null; // 商户
	String prodName = null; // 商品名
	String orderAmount = null; // 订单金额
	// Both are refreshed from the inputs at the top of every onClick, whichever view was clicked,
	// before any branch runs.
	String account = null;
	String password = null;
	// A new dialog is created for each login attempt that passes validation; it stays null until
	// then.
	ProgressHelper loadingDialog = null; // 进度对话框
	// Set in onCreate and used by every DensityUtil.dip2px call in createView, so onCreate must
	// run before onCreateView builds the views.
	private Context context = null;
	private CashierActivity cashierActivity = null;
	// Taken from the "mobile" argument; when non-null, createView prefills the account input with
	// it.
	private String mobile;
	
	/**
	 * 创建界面函数
	 */
	@SuppressLint("Recycle")
	private View createView() {
	
		/* 创建布局文件对象 */
		RelativeLayout RALayout = new RelativeLayout(getActivity());
		// Root of the screen. Its sections are stacked with BELOW rules that point at sibling ids,
		// so every view used as an anchor is given a generated id before another view's rule reads
		// it.
		RALayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 设置布局文件背景颜色
		RALayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

		/* 顶端提示文字(标题栏) */
		RelativeLayout titleBarRelativeLayout = new RelativeLayout(getActivity());
		// The id is needed because infoLayout is placed BELOW this title bar.
		titleBarRelativeLayout.setId(View.generateViewId());
		titleBarRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleBarRelativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		/* 返回按钮 */
		RelativeLayout backLayout = new RelativeLayout(getActivity());
		backLayout.setId(View.generateViewId());
		// A 25dp square tap area; dip2px converts dp to pixels, so it has the same physical size
		// at any screen density.
		RelativeLayout.LayoutParams backLayoutLay = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 25));
		backLayoutLay.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayoutLay.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
		backLayout.setLayoutParams(backLayoutLay);
		// This container, not the arrow image inside it, receives the clicks; it is stored in the
		// field named RelativeLayout and matched by id in onClick.
		backLayout.setClickable(true);
		
		/* 返回箭头 */
		ImageView rightImage = new ImageView(getActivity());
		RelativeLayout.LayoutParams backLayoutLay2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		backLayoutLay2.addRule(RelativeLayout.CENTER_VERTICAL);
		rightImage.setLayoutParams(backLayoutLay2);
		rightImage.setImageBitmap(ImageUtils
				.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
        backLayout.addView(rightImage);
		
		/* 页面标题 */
		TextView titleTextView = new TextView(getActivity());
		RelativeLayout.LayoutParams titleTextViewLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		titleTextViewLay.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTextViewLay.setMargins(0,DensityUtil.dip2px(context, 15),0,DensityUtil.dip2px(context, 15));
		titleTextView.setLayoutParams(titleTextViewLay);
		titleTextView.setTextSize(18);
		titleTextView.setText("");

		/* 将返回按钮和标题加入标题栏 */
		titleBarRelativeLayout.addView(backLayout);
		titleBarRelativeLayout.addView(titleTextView);

		/* 将标题栏加入RALayout */
		RALayout.addView(titleBarRelativeLayout);

		/* 信息详情部分 */
		RelativeLayout infoLayout = new RelativeLayout(getActivity());
		infoLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams infoLayoutLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		infoLayoutLay.setMargins(0, DensityUtil.dip2px(context, 20), 0, 0);
		infoLayoutLay.addRule(RelativeLayout.BELOW, titleBarRelativeLayout.getId());
		infoLayout.setLayoutParams(infoLayoutLay);
		infoLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		infoLayout.setPadding(0, 0, 0, 0);

		/* 商品名称标签 */
		TextView prodNameTag = new TextView(getActivity()); // 得到标签对象
		prodNameTag.setId(View.generateViewId());
		RelativeLayout.LayoutParams prodNameTagLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		// 设置边距
		prodNameTagLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), 0, 0);
		prodNameTag.setLayoutParams(prodNameTagLay); // 设置布局参数
		prodNameTag.setText(""); // 设置显示文字
		prodNameTag.setTextSize(16);

		// This local TextView hides the String field of the same name inside createView, which is
		// why the field is read later through this.prodName.
		TextView prodName = new TextView(getActivity());
		prodName.setId(View.generateViewId());
		RelativeLayout.LayoutParams prodNameLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		// 设置与标签的平行关系
		prodNameLay.addRule(RelativeLayout.RIGHT_OF, prodNameTag.getId());
		// 设置边距
		prodNameLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), 0, 0);
		prodName.setLayoutParams(prodNameLay); // 设置布局参数
		prodName.setText(""); // 设置显示文字
		prodName.setTextSize(16);

		TextView merchantTag = new TextView(getActivity()); // 得到标签对象
		merchantTag.setId(View.generateViewId());
		RelativeLayout.LayoutParams merchantTagLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		// 设置与标签的平行关系
		merchantTagLay.addRule(RelativeLayout.BELOW, prodNameTag.getId());
		// 设置边距
		merchantTagLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), 0, 0);
		merchantTag.setLayoutParams(merchantTagLay); // 设置布局参数
		merchantTag.setText(""); // 设置显示文字
		merchantTag.setTextSize(16);

		TextView merchant = new TextView(getActivity());
		merchant.setId(View.generateViewId());
		RelativeLayout.LayoutParams merchantLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		// 设置与标签的平行关系
		merchantLay.addRule(RelativeLayout.RIGHT_OF, merchantTag.getId());
		// Two rules place each value to the right of its own tag and below the value above it, so
		// tags and values line up in rows.
		merchantLay.addRule(RelativeLayout.BELOW, prodName.getId());
		// 设置边距
		merchantLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), 0, 0);
		merchant.setLayoutParams(merchantLay); // 设置布局参数
		merchant.setText(""); // 设置显示文字
		merchant.setTextSize(16);

		TextView orderAmountTag = new TextView(getActivity()); // 得到标签对象
		orderAmountTag.setId(View.generateViewId());
		RelativeLayout.LayoutParams orderAmountTagLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		// 设置与标签的平行关系
		orderAmountTagLay.addRule(RelativeLayout.BELOW, merchantTag.getId());
		// 设置边距
		orderAmountTagLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 15));
		orderAmountTag.setLayoutParams(orderAmountTagLay); // 设置布局参数
		orderAmountTag.setText(""); // 设置显示文字
		orderAmountTag.setTextSize(16);

		TextView orderAmount = new TextView(getActivity());
		orderAmount.setId(View.generateViewId());
		RelativeLayout.LayoutParams orderAmountLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		// 设置与标签的平行关系
		orderAmountLay.addRule(RelativeLayout.RIGHT_OF, orderAmountTag.getId());
		orderAmountLay.addRule(RelativeLayout.BELOW, merchant.getId());
		// 设置边距
		orderAmountLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 15));
		orderAmount.setLayoutParams(orderAmountLay); // 设置布局参数
		// This default is overwritten with the order amount near the end of createView.
		orderAmount.setText("0.00"); // 设置显示文字
		orderAmount.setTextSize(16);

		/* 将商品名,商家,支付金额 加入infoLayout */
		infoLayout.addView(prodNameTag); // 加入商品名称标签
		infoLayout.addView(prodName); // 加入商品名称
		infoLayout.addView(merchantTag); // 加入商家标签
		infoLayout.addView(merchant); // 加入商家
		infoLayout.addView(orderAmountTag); // 加入支付金额标签
		infoLayout.addView(orderAmount); // 加入支付金额
		
		/* 信息栏底部图片 */
		ImageView logoImage = new ImageView(getActivity());
		RelativeLayout.LayoutParams logoImageLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Anchored below the amount value, which places the image under the last row of order
		// details.
		logoImageLay.addRule(RelativeLayout.BELOW, orderAmount.getId());
		logoImage.setLayoutParams(logoImageLay); // 设置布局参数
		logoImage.setImageBitmap(DensityUtil.scaleBitmap(ImageUtils
				.loadBase64Bitmap(ImageConstants.IMAGE_BASE64),getActivity())); // 装载图片

		/* 将图片加入infoLayout */
		infoLayout.addView(logoImage);

		/* 将infoLayout加入RALayout */
		RALayout.addView(infoLayout);

		/* 快捷支付栏部分布局 */
		RelativeLayout payBarLayout = new RelativeLayout(getActivity());
		payBarLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams payBarLayoutLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		payBarLayoutLay.setMargins(0, DensityUtil.dip2px(context, 15), 0, DensityUtil.dip2px(context, 15));
		payBarLayoutLay.addRule(RelativeLayout.BELOW,
				infoLayout.getId());
		payBarLayout.setLayoutParams(payBarLayoutLay);
		payBarLayout.setPadding(0, DensityUtil.dip2px(context, 15), 0,
				DensityUtil.dip2px(context, 15));
		payBarLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

		/* 快捷支付图标 */
		ImageView payBarIcon = new ImageView(getActivity());
		payBarIcon.setId(View.generateViewId());
		payBarIcon.setImageBitmap(ImageUtils
				.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		
		RelativeLayout.LayoutParams payBarIconLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		payBarIconLay.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
		payBarIcon.setLayoutParams(payBarIconLay); // 设置布局参数

		/* 快捷支付文字 */
		TextView payBarTextView = new TextView(getActivity());
		RelativeLayout.LayoutParams payBarTextViewLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 布局参数
		payBarTextViewLay.addRule(RelativeLayout.CENTER_VERTICAL);
		payBarTextViewLay.addRule(RelativeLayout.RIGHT_OF, payBarIcon.getId());
		payBarTextViewLay.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
		payBarTextView.setLayoutParams(payBarTextViewLay); // 设置布局参数
		payBarTextView.setText("手机快捷支付"); // 设置显示文字
		payBarTextView.setTextSize(15);

		/* 右边箭头图标 */
		ImageView rightArrowImage = new ImageView(getActivity());
		rightArrowImage.setId(View.generateViewId());
		rightArrowImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		RelativeLayout.LayoutParams rightArrowImageLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rightArrowImageLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightArrowImageLay.setMargins(0, 0, 20, 0);
		rightArrowImage.setLayoutParams(rightArrowImageLay);

		/* 将图标、文字和箭头放入布局 */
		payBarLayout.addView(payBarIcon);
		payBarLayout.addView(payBarTextView);
		payBarLayout.addView(rightArrowImage);
		// A touch listener rather than a click listener; the FragmentSwitchTouchListener receives
		// this fragment.
		payBarLayout.setOnTouchListener(new FragmentSwitchTouchListener(this));

		/* 将快捷支付布局加入RALayout */
		RALayout.addView(payBarLayout);
		
        /* 账户和密码 */
		RelativeLayout accountPwLayout = new RelativeLayout(getActivity());
		accountPwLayout.setId(View.generateViewId());
		accountPwLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		RelativeLayout.LayoutParams accountPwLayoutLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		accountPwLayoutLay.setMargins(0, DensityUtil.dip2px(context, 15), 0, 0);
		// Each section hangs below the one before: title bar, info, quick-pay bar, account and
		// password, then buttons.
		accountPwLayoutLay.addRule(RelativeLayout.BELOW,  payBarLayout.getId());
		accountPwLayout.setLayoutParams(accountPwLayoutLay);
		
	    /* 账户 */	    
		LinearLayout accountLayout = new LinearLayout(getActivity());
		accountLayout.setId(View.generateViewId());
		RelativeLayout.LayoutParams accountLayoutLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		accountLayoutLay.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
		accountLayout.setLayoutParams(accountLayoutLay);
		
		/* 手机号标签 */
		TextView accountLabel = new TextView(getActivity());
		accountLabel.setId(View.generateViewId());
		RelativeLayout.LayoutParams accountLabelLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		accountLabelLay.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
		accountLabel.setText("");
		accountLabel.setTextSize(15);
		accountLabel.setLayoutParams(accountLabelLay);
		
        /* 账户输入框*/
		EditText accountEditText = new EditText(getActivity());
		accountEditText.setId(View.generateViewId());
	    accountEditText.setHint("请输入手机号码");
		// Limits typed characters to the ten digits; the grouping spaces are added only by setText
		// calls from onTextChanged.
		accountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		accountEditText.setBackgroundColor(Color.parseColor("#FFFFFF"));
		accountEditText.setTextColor(Color.parseColor("#333333"));
		accountEditText.setTextSize(15);

		RelativeLayout.LayoutParams accountEditLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		accountEditLay.addRule(RelativeLayout.RIGHT_OF, accountLabel.getId());
		accountEditText.setLayoutParams(accountEditLay);
		
		/* 将各控件添加到账户输入布局中 */
		accountLayout.addView(accountLabel);
		accountLayout.addView(accountEditText);
		

		/* 密码 */	    
        LinearLayout passwordLayout = new LinearLayout(getActivity());
        RelativeLayout.LayoutParams passwordLayoutLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordLayoutLay.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
        // Relies on accountLayout having a generated id, set when it was created.
        passwordLayoutLay.addRule(RelativeLayout.BELOW, accountLayout.getId());
        passwordLayout.setLayoutParams(passwordLayoutLay);
		
		/* 密码标签 */
		TextView passwordLabel = new TextView(getActivity());
		passwordLabel.setId(View.generateViewId());
		RelativeLayout.LayoutParams passwordLabelLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordLabelLay.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
		passwordLabel.setText("");
		passwordLabel.setTextSize(15);
		passwordLabel.setLayoutParams(passwordLabelLay);
		
        /* 密码输入框*/
		EditText passwordEditText = new EditText(getActivity());
		passwordEditText.setId(View.generateViewId());
		passwordEditText.setHint("");
		// Only a first setting: after the views are assigned, PasswordKeyListener replaces this
		// listener.
		passwordEditText.setKeyListener(DigitsKeyListener.getInstance(""));
		passwordEditText.setBackgroundColor(Color.parseColor("#FFFFFF"));
		passwordEditText.setTextColor(Color.parseColor("#333333"));
		passwordEditText.setTextSize(15);

		RelativeLayout.LayoutParams passwordEditLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordEditLay.addRule(RelativeLayout.RIGHT_OF, passwordLabel.getId());
		passwordEditText.setLayoutParams(passwordEditLay);
		
		/* 将各控件添加到密码输入布局中 */
		passwordLayout.addView(passwordLabel);
		passwordLayout.addView(passwordEditText);
		
		/* 账户和密码加入 */
		accountPwLayout.addView(accountLayout);
		accountPwLayout.addView(passwordLayout);

		/* 将账户密码布局加入至RALayout */
		RALayout.addView(accountPwLayout);

		/* 登录按钮和其他支付方式按钮  ***/
		RelativeLayout btnLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams btnLayoutLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Anchored below accountPwLayout so the buttons follow the input fields.
		btnLayoutLay.addRule(RelativeLayout.BELOW, accountPwLayout.getId());
		btnLayoutLay.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 15), 0);
		btnLayout.setLayoutParams(btnLayoutLay);

		/* 登录按钮*/ 
		loginButton = new Button(getActivity());
		loginButton.setId(View.generateViewId());
		RelativeLayout.LayoutParams loginButtonLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		loginButton.setLayoutParams(loginButtonLay); // 设置布局参数
		loginButton.setText("");
		loginButton.setTextColor(Color.WHITE);
		loginButton.setBackgroundColor(Color.parseColor("#55AAE2"));

		/* 其他支付方式按钮*/ 
		altPayButton = new Button(getActivity());
		altPayButton.setId(View.generateViewId());
		RelativeLayout.LayoutParams altPayButtonLay = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The login button's generated id lets the alternative-payment button sit directly under
		// it.
		altPayButtonLay.addRule(RelativeLayout.BELOW,loginButton.getId()); 
		altPayButtonLay.topMargin = 20;
		altPayButton.setLayoutParams(altPayButtonLay); // 设置布局参数
		altPayButton.setText("");
		altPayButton.setTextColor(Color.parseColor("#55AAE2"));
		altPayButton.setTextSize(12);
		altPayButton.setBackgroundColor(Color.parseColor("#FFFFFF"));

		/* 将上述按钮加入至按钮布局中 */
		btnLayout.addView(loginButton);
		btnLayout.addView(altPayButton);

		/* 将按钮布局加入RALayout */
		RALayout.addView(btnLayout);

		/* 分配到各个空间变量中 */
		prodNameView = prodName; // 商品名称标签
		merchantView = merchant; // 商家标签
		amountView = orderAmount; // 支付金额标签
		// The field named RelativeLayout now holds the back-button container. Inside this class
		// that name in an expression means the field, so RelativeLayout.getId() and
		// RelativeLayout.setOnClickListener refer to the back layout. Static constants such as
		// RelativeLayout.BELOW still give the class values.
		RelativeLayout = backLayout; // 切换返回标签布局
		this.altPayButton = altPayButton;
		this.loginButton = loginButton;
		this.accountInput = accountEditText;
		this.passwordInput = passwordEditText;
        //初始状态,默认不明文显示
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setKeyListener(new PasswordKeyListener(this));
		/* 页面控件填充 */
		prodNameView.setText(this.prodName); // 商品名称
		merchantView.setText(this.merchant); // 商家
		amountView.setText(this.orderAmount + ""); // 支付金额
		
		/* 设置事件监听 */
		RelativeLayout.setOnClickListener(this);
		altPayButton.setOnClickListener(this);
		// The button starts disabled and grey; onTextChanged enables it once both inputs hold
		// text.
		loginButton.setEnabled(false);
		loginButton.setBackgroundColor(Color.GRAY);
		loginButton.setOnClickListener(this);
		// Both inputs share this one watcher, so onTextChanged runs for edits in either field and
		// therefore checks both lengths.
		this.accountInput.addTextChangedListener(this);
		this.passwordInput.addTextChangedListener(this);

		/* 预填手机号 */
		if (mobile != null) {
			// setText fires onTextChanged; the 3-4-4 spacing is applied then only if the account
			// input already has focus.
			this.accountInput.setText(mobile);

			Log.i("accountName.getText().toString()=", accountInput.getText().toString().replaceAll(" ", "") + "");
		}
	
		return RALayout; // 返回创建完毕的页面
	}

	@Override
	public boolean onBackPressed() {
		// Returns false for every call and takes no action of its own.
		return false;
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, 
			Intent data) {
		// Returns false for every request and result code, leaving data unread.
		return false;
	}

	
	// Empty; it exists only because TextWatcher declares it.
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	/**
	 * 判断网络是否不可用
	 *
	 * @return 没有活动网络时返回 true
	 */
	public boolean isNetworkUnavailable() {
		// Uses getActivity(), so it is meant to be called while the fragment is attached, as from
		// onClick.
		ConnectivityManager conManager = (ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE); // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// Only the absence of an active network counts as unavailable; a connected network that
		// cannot reach a server still yields false.
		boolean status = (networkInfo == null);
		return status; // 判断网络连接状态
	}
	
	/**
	 * 创建登录任务
	 */
	@SuppressLint("SimpleDateFormat")
	Runnable loginTask = new LoginTask(this);

	/**
	 * 消息取出句柄
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PaymentResultHandler(this);
	
	// Empty; required by TextWatcher.
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onClick(View view) {

		// Removing spaces turns a formatted "138 1234 5678" back into "13812345678" before
		// Validator.isMobileNumber checks it.
		account = accountInput.getText().toString().replaceAll(" ", "");
		password = passwordInput.getText().toString();
		
		// Back button. With no back-stack entries the activity handles the back press itself;
		// otherwise only the top fragment transaction is popped.
		if (view.getId() == RelativeLayout.getId()) {
			/*返回键的处理*/
			if (cashierActivity.getSupportFragmentManager()
					.getBackStackEntryCount() == 0)
				cashierActivity.onBackPressed();
			else {
				cashierActivity.getSupportFragmentManager()
				.popBackStack();
			}
		} else if (view.getId() == loginButton.getId()) {
			// Checks run in order and only the first failure is reported: network, then phone
			// number format, then password length.
			if (isNetworkUnavailable()) {
				DialogUtils.showToast(this.getActivity(), "网络无法连接", null);
			}else if(!Validator.isMobileNumber(account)){
				new MessageDialog(getActivity(), "请输入正确的手机号码", null);
			}else if(password.length() < 6 || password.length() > 20){
				new MessageDialog(getActivity(), "密码应该在6-20位字符之间", null);
			  
			}else{
			    /* 开始登陆 */
				loadingDialog = new ProgressHelper(this.getActivity());
				loadingDialog.show("登录中，请稍后..", false, null);
				new Thread(loginTask).start();
			}
		} else if (view.getId() == altPayButton.getId()) {
			/* 传输页面数据部分 */

			Bundle bundle = new Bundle();

			/* 装载页面 */
			CashierRegisterFragment cashierFragment = new CashierRegisterFragment();
			/* 装入参数 */
			bundle.putString("orderInfo", orderInfo);
			// Uses the same keys that onCreateView reads, so the next fragment receives this
			// order; "mobile" is not passed on.
			bundle.putString("merchant",merchant);
			bundle.putString("prodName",prodName);
			bundle.putString("orderAmount", orderAmount);
			bundle.putString("orderId", orderId);
			cashierFragment.setArguments(bundle);
			/* 页面跳转到 */
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// replace plus addToBackStack lets a back press, or the back button's popBackStack
			// branch in the next fragment, return to this login screen.
			transaction.replace(ResIds.containerId,
						cashierFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast means the host activity must be a CashierActivity, or a ClassCastException is
		// thrown here.
		context = this.getActivity();
		cashierActivity = (CashierActivity) this.getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments Bundle.
		mobile = getArguments().getString("mobile");
		Log.e("LoginActivity-mobile-onCreate=", mobile + "");
		
		/* 获取页面参数 */
		merchant = getArguments().getString("merchant");
		prodName = getArguments().getString("prodName");
		orderAmount = getArguments().getString("orderAmount");
		orderId = getArguments().getString("orderId");
		orderInfo = getArguments().getString("orderInfo");

		/* 判断是否正常取出 */
		if (orderId == null || "".equals(orderId)) {

			/* 取出订单信息 */
			String orderInfo = DeviceUtils.getPref(context,"DXCFG_LORDANIA_ORDER_JSON");
			/* 解析订单信息 */
			OrderInfo orde = JSONObject.parseObject(orderInfo, OrderInfo.class);

			this.orderInfo = orde.getOrderInfo();
			this.orderId = orde.getOrderId();
			this.merchant = orde.getMerchant();
			this.prodName = orde.getProdName();
			this.orderAmount = orde.getOrderAmount();
		} 
		// Called last, because createView copies the order fields just read into the new views.
		return createView();
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		StringBuilder sb;
		// The single & evaluates both length checks; the button is enabled and blue only when both
		// inputs are non-empty, otherwise disabled and grey.
		if (accountInput.getText().length() > 0 & passwordInput.getText().length()>0) {
			loginButton.setEnabled(true);
			loginButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		} else {
			loginButton.setEnabled(false);
			loginButton.setBackgroundColor(Color.GRAY);
		}
		
			/*
			 * 如果EditText没有焦点,不能输入此时返回
			 */
			if (!this.accountInput.hasFocus()) {
				// Skips formatting when the account input lacks focus, which covers every password
				// edit and programmatic setText calls while focus is elsewhere.
				return;
			}else if (s != null) {
			if (s.length() != 0) {
				// 按 3-4-4 的格式在手机号中插入空格
				sb = new StringBuilder();
				// Characters at indexes 3 and 8 are kept even if they are spaces; elsewhere spaces
				// are dropped. This rebuilds the groups from the current text.
				for (int i = 0; i < s.length(); i++) {
					if ((i == 3) || (i == 8)
							|| (s.charAt(i) != ' ')) {
						sb.append(s.charAt(i));
						// When the builder reaches length 4 or 9 and its last character is a
						// digit, a space goes in before that digit. Example: "1381" becomes "138"
						// and then "138 1".
						if ((sb.length() == 4 || sb.length() == 9)
								&& (sb.charAt(sb.length() - 1) != ' '))
							sb.insert(sb.length() - 1, ' ');
					}
				}
				// setText below fires this watcher again; on that pass the rebuilt text equals s,
				// so no further setText happens and the recursion ends.
				if (!sb.toString().equals(s.toString())) {
					// Example: typing "1" at start 3 in "138" gives s "1381" and sb "138 1".
					// selection starts at 4, sb.charAt(3) is a space and before is 0, so the
					// cursor goes to 5, after the new digit.
					int selection = start + 1;
					if (sb.charAt(start) == ' ') {
						if (before == 0)
							selection++;
						else
							selection--;
					} else if (before == 1)
						selection--;
					// Replacing the whole text resets the cursor, so setSelection restores the
					// position computed above.
					this.accountInput.setText(sb.toString());
					this.accountInput.setSelection(selection);
					
				}
			}
		}
	}
	
}
