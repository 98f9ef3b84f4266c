/*
 * Builds and shows a titleless dialog with a title bar, the message, a thin divider and a row
 * holding a cancel and a confirm text button side by side. As in MessageDialog, createContentView
 * must run before any listener is attached because it creates both buttons. Cancel always closes
 * the dialog through closeClickListener and dismiss. Confirm runs the given listener, or closes
 * the dialog when none is given. setConfirmListener can later swap the confirm action, replacing
 * whatever the constructor set.
 */
package com.galnefen.lordania.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 对话框提示
 * 
 */
public class ConfirmDialog {
	/**
	 * Package-private so ConfirmDialogCancelListener can cancel it directly.
	 */
	Dialog dialog = null;
	private TextView cancelButton = null;
	private TextView confirmButton = null;

	/**
	 * Created during field initialisation, before the constructor body runs, so it already exists
	 * when the cancel button is wired up.
	 */
	View.OnClickListener closeClickListener = new ConfirmDialogCloseListener(this);

	public ConfirmDialog(Context context, String message,
                         View.OnClickListener confirmListener) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = createContentView(context, message);
		dialog.setContentView(v);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// A supplied listener replaces the default close action entirely, so the dialog stays open
		// after confirm unless that listener closes it.
		if (confirmListener != null) {
			confirmButton.setOnClickListener(confirmListener);
		} else {
			confirmButton
					.setOnClickListener(new ConfirmDialogCancelListener(this));
		}
		// Cancel is wired whatever listener was passed, so the user can always leave the dialog.
		cancelButton.setOnClickListener(closeClickListener);

	}

	/**
	 * 显示完成，可主动关闭
	 */
	public void dismiss() {
		// cancel both dismisses the window and notifies any cancel listener on the Dialog; the
		// null check covers a dialog field that was never set.
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * 添加指定的点击事件至确定按钮
	 */
	public void setConfirmListener(
			View.OnClickListener listener) {
		// Only valid after construction, since the constructor is what creates confirmButton; the
		// new listener overrides the one chosen there.
		confirmButton.setOnClickListener(listener);

	}

	/** 创建内容视图 */
	private View createContentView(Context context, String message) {

		RelativeLayout contentLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentParams);

		// This light grey shows around the white title bar and behind the message and the button
		// row.
		contentLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));

		// 标题
		RelativeLayout titleLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		titleLayout.setId(View.generateViewId());

		TextView textView = new TextView(context);

		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textViewParams.setMargins(0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 14), 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 14));

		textView.setLayoutParams(textViewParams);
		textView.setTextSize(18);
		textView.setText("提示");

		titleLayout.addView(textView);

		contentLayout.addView(titleLayout);

		// 内容

		TextView contentTextView = new TextView(context);
		contentTextView.setId(View.generateViewId());
		RelativeLayout.LayoutParams contentTextViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		contentTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentTextViewParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
		contentTextViewParams.setMargins(0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 14), 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 14));

		contentTextView.setLayoutParams(contentTextViewParams);
		contentTextView.setTextSize(18);
		contentTextView.setText(message);

		contentLayout.addView(contentTextView);

		// A horizontal divider 0.5dp tall under the message, with a 10dp left margin and a 5dp
		// right margin.
		View lineView = new View(context);
		lineView.setId(View.generateViewId());
		RelativeLayout.LayoutParams lineViewLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 0.5f));

		lineViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		lineViewLayoutParams.addRule(RelativeLayout.BELOW,
				contentTextView.getId());
		lineView.setBackgroundColor(Color.parseColor("#C8C8C8"));
		lineViewLayoutParams.setMargins(
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 10), 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 5), 0);
		lineView.setLayoutParams(lineViewLayoutParams);

		contentLayout.addView(lineView);

		RelativeLayout contentButtonLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams contentButtonLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// The button row sits below the divider, inset 15dp on both sides and 5dp down from it.
		contentButtonLayoutParams.addRule(RelativeLayout.BELOW,
				lineView.getId());

		contentButtonLayoutParams.setMargins(
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 15),
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 5),
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 15), 0);

		contentButtonLayout.setLayoutParams(contentButtonLayoutParams);
		contentButtonLayout.setPadding(0, 0, 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 5));
		// The inner horizontal row holds cancel, a vertical divider and confirm, in that order.
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		cancelButton = new TextView(context);
		cancelButton.setId(View.generateViewId());
		LinearLayout.LayoutParams confirmButtonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These params go to cancelButton. Both text buttons ask for MATCH_PARENT with weight 1,
		// so LinearLayout splits the negative leftover equally: with row width W and divider width
		// d, each gets W + (W − 2W − d)/2 = (W − d)/2, two equal halves around the divider.
		confirmButtonLayoutParams.weight = 1;
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setLayoutParams(confirmButtonLayoutParams);
		cancelButton.setText("取消");
		cancelButton.setTextColor(Color.BLACK);
		View cancelViewButton = new View(context);
		cancelViewButton.setId(View.generateViewId());
		// A vertical divider 0.5dp wide and 32dp tall, centred in the row between the two buttons.
		LinearLayout.LayoutParams cancelViewButtonLayoutParams = new LinearLayout.LayoutParams(
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 0.5f),
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 32));
		cancelViewButtonLayoutParams.gravity = Gravity.CENTER;
		cancelViewButton.setBackgroundColor(Color.parseColor("#C8C8C8"));
		cancelViewButton.setLayoutParams(cancelViewButtonLayoutParams);
		confirmButton = new TextView(context);
		confirmButton.setId(View.generateViewId());
		LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelButtonLayoutParams.weight = 1;
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setLayoutParams(cancelButtonLayoutParams);
		// The label of the confirm action; its click behaviour comes from the constructor or from
		// setConfirmListener.
		confirmButton.setText("立即登录");
		confirmButton.setTextColor(Color.BLACK);

		linearLayout.addView(cancelButton);
		linearLayout.addView(cancelViewButton);
		linearLayout.addView(confirmButton);

		contentButtonLayout.addView(linearLayout);
		contentLayout.addView(contentButtonLayout);

		return contentLayout;

	}
}
