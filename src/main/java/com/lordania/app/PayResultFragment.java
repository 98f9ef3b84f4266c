/*
 * Builds a payment-status screen in code and waits for the payment result. The screen has a header
 * with a back control, the product, merchant and amount of the order, a wide image, and three
 * tappable rows. Order data comes from the fragment arguments, or from an order JSON kept in
 * preferences when no orderId is given. handleActivityResult shows a progress dialog and starts a
 * Timer that runs a CountdownTimerTask; stopPolling cancels it. showResultDialog marks the result
 * "9000" and opens a dialog with a confirm button. The back key and the back control both store a
 * cancel result string and finish the host activity.
 */
package com.lordania.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.galnefen.lordania.component.backhandling.BaseFragment2;
import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.order.OrderInfo;
import com.galnefen.lordania.util.DensityUtil;
import com.galnefen.lordania.util.DeviceUtils;
import com.galnefen.lordania.ui.ProgressHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付状态界面
 *
 */
@SuppressLint({"ResourceAsColor", "NewApi", "ClickableViewAccessibility"})
public class PayResultFragment extends BaseFragment2 implements OnClickListener
{
	// Read from the arguments in onCreateView; within this file it is only written to the log.
	String mobile;
	
	// Null or empty after reading the arguments triggers the fallback to the stored order JSON,
	// which then also overwrites merchant, prodName and orderAmount.
	String orderId = null;
	String merchant = null;
	String prodName = null;
	String orderAmount = null;
	// A new helper is created on every handleActivityResult call.
	ProgressHelper loadingDialog = null;
	// Both this field and activity hold the host activity from onCreate; the view builders pass
	// context to DensityUtil and to the dialog, so onCreate must run before either builder.
	Context context = null;
	Activity activity = null;
	
	private final int minDelay = 500;
	
	private final int midDelay = 600;
	
	private final int maxDelay = 999;
	
	private final int pollInterval = 100;
	
	private final int resultLimit = 8268;
	
	// Rebuilt on each showResultDialog call.
	Dialog resultDialog = null;
	// Assigned only inside createDialogView, so showResultDialog can attach its listener only
	// after building the dialog view.
	private Button confirmButton = null;
    
	/**
	 * 展示订单信息
	 */
	private TextView productNameView;	// 商品名称
	private TextView merchantView;		// 商户名
	private TextView amountView;		// 订单金额
    
	/**
	 * 返回按钮视图
	 */
	private RelativeLayout backButton;
	
	String pendingValue = null;
	// Reset to 0 by both startPolling and stopPolling, so every polling run starts its count from
	// zero.
	int elapsedSeconds = 0;			// 轮询次数
	int status = 4;
	// Starts as "6001", the same status the cancel paths write to preferences, and
	// showResultDialog switches it to "9000". Inside handleActivityResult the int parameter of the
	// same name hides this field.
	String resultCode = "6001";		// 支付结果码
	String memo = null;
	String result = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new QueryOrderHandler(this);
	
	Runnable refreshTask  = new PaymentRequestTask2(this);
	
	// Replaced in startPolling, because a java.util.Timer that has been cancelled cannot schedule
	// new tasks.
	Timer timer = new Timer();		// 5秒轮询一次
	TimerTask timerTask = null;
	
	Runnable dismissTask = new QueryOrderInfoTask(this);
	
	/**
	 * 创建视图
	 */
	private View createContentView()
	{
		// Root of the screen. Sections stack by BELOW rules that refer to generated view ids, so
		// each view named in a rule gets setId before its id is read.
		RelativeLayout layout = new RelativeLayout(getActivity());
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, // 宽度
				LayoutParams.MATCH_PARENT); // 高度
		layout.setLayoutParams(lp);
		layout.setBackgroundColor(Color.parseColor("#F0F0F1"));
		
		/****************'标题'****************/
		RelativeLayout rl = new RelativeLayout(getActivity());
		// The id is needed because payInfo is placed BELOW this header.
		rl.setId(View.generateViewId());
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(lp);
		rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		/************返回按钮*************/
		RelativeLayout backBtnLayout = new RelativeLayout(getActivity());
		backBtnLayout.setId(View.generateViewId());
		lp = new LayoutParams(
				DensityUtil.dip2px(context, 25),
				DensityUtil.dip2px(context, 25));
		lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lp.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
		backBtnLayout.setLayoutParams(lp);
		// Made clickable so the click listener set at the end of createContentView receives taps
		// on this 25dp box.
		backBtnLayout.setClickable(true);
		
		ImageView backBtnImage = new ImageView(getActivity());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		backBtnImage.setLayoutParams(lp);
		backBtnImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		
		backBtnLayout.addView(backBtnImage);
		
		/*************标题******************/
		TextView title = new TextView(getActivity());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centers the title in the header independently of the back control,
		// which is pinned to the left by its margin.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		lp.setMargins(0,DensityUtil.dip2px(context, 15),0,DensityUtil.dip2px(context, 15));
		title.setLayoutParams(lp);
		title.setTextSize(18);
		title.setText("");
		
		rl.addView(backBtnLayout);
		rl.addView(title);
		layout.addView(rl);
		
		/**************支付信息*******************/
		RelativeLayout payInfo = new RelativeLayout(getActivity());
		// The id lets the order-detail row be placed BELOW this block.
		payInfo.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, // 宽度
				LayoutParams.WRAP_CONTENT); // 高度
		lp.setMargins(0, DensityUtil.dip2px(context, 20), 0, 0);
		lp.addRule(RelativeLayout.BELOW, rl.getId());
		payInfo.setLayoutParams(lp);
		payInfo.setBackgroundColor(Color.parseColor("#FFFFFF"));
		payInfo.setPadding(0, 0, 0, 0);
		
		// The order block is a three-row grid. Labels sit in the left column and each value is
		// RIGHT_OF its label: merchantName with productNameView, merchantProdName with
		// merchantView, orderAmountHint with amountView.
		TextView merchantName = new TextView(getActivity());
		merchantName.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				DensityUtil.dip2px(context, 20), 
				0, 
				0);
		merchantName.setLayoutParams(lp);
		merchantName.setText("");
		merchantName.setTextSize(16);
		
		/******************商品名称*******************/
		productNameView = new TextView(getActivity());
		productNameView.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.RIGHT_OF, merchantName.getId());		
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				DensityUtil.dip2px(context, 20), 
				0, 
				0);
		productNameView.setLayoutParams(lp);
		productNameView.setText("");
		productNameView.setTextSize(16);
		
		TextView merchantProdName = new TextView(getActivity());
		merchantProdName.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		// BELOW the first label starts the second row of the left column.
		lp.addRule(RelativeLayout.BELOW, merchantName.getId());		
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				DensityUtil.dip2px(context, 20), 
				0, 
				0);
		merchantProdName.setLayoutParams(lp);
		merchantProdName.setText("");
		merchantProdName.setTextSize(16);
		
		/******************商户名*******************/
		merchantView = new TextView(getActivity());
		merchantView.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);		
		lp.addRule(RelativeLayout.RIGHT_OF, merchantProdName.getId());		
		// BELOW productNameView stacks the value column on its own, so each value stays level with
		// its label only while both columns keep the same heights and margins.
		lp.addRule(RelativeLayout.BELOW, productNameView.getId());		
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				DensityUtil.dip2px(context, 20), 
				0, 
				0);
		merchantView.setLayoutParams(lp);
		merchantView.setText("");
		merchantView.setTextSize(16);
		
		/*****************订单金额*************************/
		TextView orderAmountHint = new TextView(getActivity());
		orderAmountHint.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);		
		lp.addRule(RelativeLayout.BELOW, merchantProdName.getId());		
		// The extra bottom margin here and on amountView leaves space between the last row and the
		// image below.
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				DensityUtil.dip2px(context, 20), 
				0, 
				DensityUtil.dip2px(context, 15));
		orderAmountHint.setLayoutParams(lp);
		orderAmountHint.setText("");
		orderAmountHint.setTextSize(16);
		
		/*********************订单金额*****************************/
		amountView = new TextView(getActivity());
		amountView.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.RIGHT_OF, orderAmountHint.getId());			
		lp.addRule(RelativeLayout.BELOW, merchantView.getId());
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				DensityUtil.dip2px(context, 20), 
				0, 
				DensityUtil.dip2px(context, 15));
		amountView.setLayoutParams(lp);
		// Placeholder only; it is replaced by orderAmount at the end of createContentView.
		amountView.setText("0.00");
		amountView.setTextSize(16);
		
		payInfo.addView(merchantName);
		payInfo.addView(productNameView);
		payInfo.addView(merchantProdName);
		payInfo.addView(merchantView);
		payInfo.addView(orderAmountHint);
		payInfo.addView(amountView);
		
		ImageView img = new ImageView(getActivity());
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// BELOW amountView places the image under the grid; fitScreenWidth receives the decoded
		// bitmap and the activity.
		lp.addRule(RelativeLayout.BELOW, amountView.getId());
		img.setLayoutParams(lp);
		img.setImageBitmap(
				DensityUtil.fitScreenWidth(ImageUtils.loadBase64Bitmap(ImageConstants.IMAGE_BASE64),getActivity()));

		payInfo.addView(img);
		
		layout.addView(payInfo);
		
		/*****************订单详情**************************/
		RelativeLayout orderDetail = new RelativeLayout(getActivity());
		orderDetail.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(
				0,
				DensityUtil.dip2px(context, 15),
				0,
				DensityUtil.dip2px(context, 1));
		// The order-detail row sits under payInfo; the WeChat row and then the Alipay row follow
		// it in a chain of BELOW rules.
		lp.addRule(RelativeLayout.BELOW, payInfo.getId());
		orderDetail.setLayoutParams(lp);
		orderDetail.setPadding(
				0, 
				DensityUtil.dip2px(context, 15), 
				0, 
				DensityUtil.dip2px(context, 15));
		
		orderDetail.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		ImageView orderDetailImage = new ImageView(getActivity());
		orderDetailImage.setId(View.generateViewId());
		orderDetailImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		lp = new LayoutParams(
				DensityUtil.dip2px(context, 30), 
				DensityUtil.dip2px(context, 30));
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				0, 
				0, 
				0);
		orderDetailImage.setLayoutParams(lp);
		
		TextView orderDetailText = new TextView(getActivity());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		// RIGHT_OF the 30dp icon with a 10dp gap puts the label beside the icon, vertically
		// centered in the row.
		lp.addRule(RelativeLayout.RIGHT_OF, orderDetailImage.getId());	
		lp.setMargins(
				DensityUtil.dip2px(context, 10), 
				0, 
				0, 
				0);
		orderDetailText.setLayoutParams(lp);
		orderDetailText.setText("");
		orderDetailText.setTextSize(15);
		
		ImageView detailArrow = new ImageView(getActivity());
		detailArrow.setId(View.generateViewId());
		detailArrow.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// This right margin of 20 is raw pixels, while the other margins here go through dip2px.
		lp.setMargins(0,0,20,0);
		detailArrow.setLayoutParams(lp);
		
		orderDetail.addView(orderDetailImage);
		orderDetail.addView(orderDetailText);
		// Icon, label and arrow are all children of one row, so the touch listener on the row gets
		// touches anywhere on it.
		orderDetail.addView(detailArrow);
		
		/******************订单触屏显示处理**************************/
		orderDetail.setOnTouchListener(new OrderDetailTouchListener(this));
	
		layout.addView(orderDetail);
		/*****************微信信息********************************/
		RelativeLayout wxPayInfo = new RelativeLayout(getActivity());
		wxPayInfo.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(
				0,
				DensityUtil.dip2px(context, 1),
				0,
				DensityUtil.dip2px(context, 1));
		// Chained BELOW the order-detail row, with 1dp margins between the white rows over the
		// grey root.
		lp.addRule(RelativeLayout.BELOW, orderDetail.getId());
		wxPayInfo.setLayoutParams(lp);
		wxPayInfo.setPadding(
				0, 
				DensityUtil.dip2px(context, 15), 
				0, 
				DensityUtil.dip2px(context, 15));
		
		wxPayInfo.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		ImageView wxImage = new ImageView(getActivity());
		wxImage.setId(View.generateViewId());
		wxImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		lp = new LayoutParams(
				DensityUtil.dip2px(context, 30), 
				DensityUtil.dip2px(context, 30));
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				0, 
				0, 
				0);
		wxImage.setLayoutParams(lp);
		
		TextView wxPayText = new TextView(getActivity());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.RIGHT_OF, wxImage.getId());
		lp.setMargins(
				DensityUtil.dip2px(context, 10), 
				0, 
				0, 
				0);
		wxPayText.setLayoutParams(lp);
		wxPayText.setText("");
		wxPayText.setTextSize(15);
		
		ImageView wxRightArrow = new ImageView(getActivity());
		wxRightArrow.setId(View.generateViewId());
		wxRightArrow.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0,0,20,0);
		wxRightArrow.setLayoutParams(lp);
		
		wxPayInfo.addView(wxImage);
		wxPayInfo.addView(wxPayText);
		wxPayInfo.addView(wxRightArrow);
		
		/******************微信触屏显示处理**************************/
		wxPayInfo.setOnTouchListener(new WxPayTouchListener(this));
		
		layout.addView(wxPayInfo);
		
		/*****************支付宝信息********************************/
		RelativeLayout aliPayInfo = new RelativeLayout(getActivity());
		aliPayInfo.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(
				0,
				DensityUtil.dip2px(context, 1),
				0,
				DensityUtil.dip2px(context, 1));
		// Chained BELOW the WeChat row, making it the last row of the stack.
		lp.addRule(RelativeLayout.BELOW, wxPayInfo.getId());
		aliPayInfo.setLayoutParams(lp);
		aliPayInfo.setPadding(
				0, 
				DensityUtil.dip2px(context, 15), 
				0, 
				DensityUtil.dip2px(context, 15));
		
		aliPayInfo.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		ImageView aliPayImage = new ImageView(getActivity());
		aliPayImage.setId(View.generateViewId());
		aliPayImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		lp = new LayoutParams(
				DensityUtil.dip2px(context, 30), 
				DensityUtil.dip2px(context, 30));
		lp.setMargins(
				DensityUtil.dip2px(context, 15), 
				0, 
				0, 
				0);
		aliPayImage.setLayoutParams(lp);
		
		TextView aliPayText = new TextView(getActivity());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.RIGHT_OF, aliPayImage.getId());
		lp.setMargins(
				DensityUtil.dip2px(context, 10), 
				0, 
				0, 
				0);
		aliPayText.setLayoutParams(lp);
		aliPayText.setText("");
		aliPayText.setTextSize(15);
		
		ImageView aliRightArrow = new ImageView(getActivity());
		aliRightArrow.setId(View.generateViewId());
		aliRightArrow.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);	
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0,0,20,0);
		aliRightArrow.setLayoutParams(lp);
		
		aliPayInfo.addView(aliPayImage);
		aliPayInfo.addView(aliPayText);
		aliPayInfo.addView(aliRightArrow);
		
		/******************支付宝触屏显示处理**************************/
		aliPayInfo.setOnTouchListener(new AlipayTouchListener(this));
		
		layout.addView(aliPayInfo);
		
		/*******************商品信息*******************************/
		productNameView.setText(prodName);
		// merchant and prodName go to setText unchanged. For the amount, a null orderAmount
		// becomes the text "null" through concatenation instead of being passed as null.
		merchantView.setText(merchant);
		amountView.setText(orderAmount + "");
		
		/*****************返回按钮*********************************/
		backButton = backBtnLayout;
		// onClick finds this view by comparing its id with backButton's id.
		backButton.setOnClickListener(this);
		
		return layout;
	}
	
	/**
	 * 轮询计时器
	 */
	private void startPolling()
	{
		// Resets the counter and makes a new Timer, since a Timer cancelled by stopPolling cannot
		// be reused.
		elapsedSeconds = 0;
		timer = new Timer();
		timerTask = new CountdownTimerTask(this);
		// The first run is 1000 ms after this call and then every 5000 ms. The task runs on the
		// Timer's own background thread, not the UI thread.
		timer.schedule(timerTask, 1000, 5000);
	}
	
	/**
	 * 停止轮询
	 */
	final void stopPolling()
	{
		// Cancelling the Timer drops its scheduled tasks, and cancelling the task stops its later
		// runs. A second call has no further effect, and any exception is only printed.
		try
		{
			elapsedSeconds = 0;
			
			if(timer != null)
				timer.cancel();
			
			if(timerTask != null)
				timerTask.cancel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示支付结果
	 */
	final void showResultDialog()
	{
		// 支付状态置于成功
		resultCode = "9000";
			
		// createDialogView must run before the listener line at the end, because it is what
		// assigns confirmButton.
		resultDialog = new Dialog(context);
			
		View contentView = createDialogView();
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content is added.
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(contentView);
		// Touches outside the dialog do not close it; the confirm button's listener is the
		// intended way out.
		resultDialog.setCanceledOnTouchOutside(false);
			
		resultDialog.show();
			
		// The listener goes on the button created for this dialog, because createDialogView has
		// just replaced the field.
		confirmButton.setOnClickListener(new ResultConfirmListener(this));
	}
	
	
	@SuppressLint("NewApi")
	private View createDialogView()
	{
		/***********对话框根布局********************/
		RelativeLayout dlgLayout = new RelativeLayout(context);
		dlgLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		dlgLayout.setPadding(
				0, 
				0, 
				0, 
				DensityUtil.dip2px(context, 15));
		dlgLayout.setBackgroundColor(Color.WHITE);
		
		/**************支付状态图片***********************/
		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, // 宽度
				LayoutParams.WRAP_CONTENT)); // 高度
		// The id is needed so the prompt text can be placed BELOW this image row.
		rl.setId(View.generateViewId());
		
		ImageView promptImage = new ImageView(context);
		LayoutParams lp = new LayoutParams(
				DensityUtil.dip2px(context, 25),
				DensityUtil.dip2px(context, 25));
		lp.setMargins(0, DensityUtil.dip2px(context, 20),0,DensityUtil.dip2px(context, 10));
		// Centers the 25dp status image horizontally in its full-width row, with 20dp above and
		// 10dp below.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		promptImage.setLayoutParams(lp);
		promptImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
		
		rl.addView(promptImage);
		dlgLayout.addView(rl);
		
		/************支付结果说明*****************************/
		TextView payPromptText = new TextView(context);
		payPromptText.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.BELOW, rl.getId());
		lp.setMargins(0, DensityUtil.dip2px(context, 14), 0, DensityUtil.dip2px(context, 14));
		payPromptText.setLayoutParams(lp);
		payPromptText.setTextSize(18);
		payPromptText.setText("");
		
		dlgLayout.addView(payPromptText);
		
		/*************支付结果确认***************************/		
		confirmButton = new Button(context);
		// Its id is generated like the others, but nothing refers to it in a layout rule.
		confirmButton.setId(View.generateViewId());
		lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(
				DensityUtil.dip2px(context, 10)
				, 0
				, DensityUtil.dip2px(context, 10)
				, DensityUtil.dip2px(context, 20));
		// The button sits below the prompt text, full width minus 10dp on each side.
		lp.addRule(RelativeLayout.BELOW, payPromptText.getId());
		confirmButton.setLayoutParams(lp);
		confirmButton.setText("");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackgroundColor(Color.parseColor("#55AAE2"));
		
		dlgLayout.addView(confirmButton);
		
		return dlgLayout;
	}
	
	/**
	 * 返回键支付取消
	 */
	@Override
	public boolean onBackPressed() 
	{
		// Stores the cancel status with memo 取消支付 under "lordaNiaResult", then stops polling so no
		// further timer runs fire, and finishes the activity with result code 566235. Returns true
		// in every case.
		DeviceUtils.putPref(context, 
				"lordaNiaResult", 
				"resultStatus={6001};memo={取消支付};result={}");
		
		stopPolling();
		//支付取消
		getActivity().setResult(566235, null);
		getActivity().finish();
		
		return true;
	}
	
	/**
	 * 生命周期开始
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Both fields are set here, and the view builders depend on context, so views are created
		// only after this runs.
		context = getActivity();
		activity = getActivity();
	}
	
	/**
	 * 读取订单参数并创建视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) 
	{
		// getArguments() is dereferenced directly, so creating this fragment without an arguments
		// bundle throws a NullPointerException here.
		mobile = getArguments().getString("mobile");
		Log.e("LoginActivity-mobile-onCreate=", "" + mobile);
	
		merchant = getArguments().getString("merchant");
		prodName = getArguments().getString("prodName");
		orderAmount = getArguments().getString("orderAmount");
		orderId = getArguments().getString("orderId");
		// Treats both null and "" as missing. It then parses the stored JSON into OrderInfo with
		// fastjson and takes all four order values from it, replacing any that the arguments gave.
		if(orderId == null || "".equals(orderId))
		{
			String orderJson = DeviceUtils.getPref(context,"DXCFG_LORDANIA_ORDER_JSON");
			OrderInfo orderInfo = JSONObject.parseObject(orderJson, OrderInfo.class); 	
			orderId = orderInfo.getOrderId();
			merchant = orderInfo.getMerchant();
			prodName = orderInfo.getProdName();
			orderAmount = orderInfo.getOrderAmount();
		}
		// The fields are settled before the layout is built, because createContentView copies
		// prodName, merchant and orderAmount into the views.
		return createContentView();
	}
	
	/**
	 * 显示查询进度并开始轮询支付结果
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, 
			Intent data) 
	{
		// The request code, result code and intent are not examined. Every call shows the
		// cancellable progress dialog, starts a new polling run and returns false.
		loadingDialog = new ProgressHelper(activity);
		// The cancel listener is given this fragment, the same way the timer and touch helpers
		// are.
		loadingDialog.show("付款结果查询中，请稍后..", true, new CancelPaymentListener(this));	
		startPolling();
		return false;
	}

	/**
	 * 视图单击事件
	 */
	@Override
	public void onClick(View view)
	{		
		// 返回按钮点击处理
		if(view.getId() == backButton.getId()) 
		{
			// Writes the same preference string and sets the same activity result code as
			// onBackPressed before finishing.
			DeviceUtils.putPref(context, 
					"lordaNiaResult", 
					"resultStatus={6001};memo={取消支付};result={}");
			getActivity().setResult(566235, null);
			getActivity().finish();
		}
	}
}
