/*
 * Builds and immediately shows a titleless dialog with a fixed title, the given message and one
 * full-width button, all created in code. The constructor calls createContentView first because
 * that method is what assigns confirmButton, and the click listener is attached only once the
 * button exists. When no listener is given, the button closes the dialog through
 * MessageDialogCancelListener. dismiss closes it from outside by cancelling the underlying Dialog.
 */
package com.galnefen.lordania.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 对话框提示
 * 
 */
public class MessageDialog {
	/**
	 * Package-private so the listener classes in this package can cancel it directly.
	 */
	Dialog dialog = null;
	private Button confirmButton = null;

	View.OnClickListener closeClickListener = new MessageDialogCloseListener(
			this);

	public MessageDialog(Context context, String message,
			View.OnClickListener confirmListener) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = createContentView(context, message);
		dialog.setContentView(v);
		// Touches outside the dialog do not close it, so it closes only through the button,
		// dismiss or the back action that Dialog allows by default.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// A supplied listener replaces the default close action entirely, so the dialog stays open
		// after the tap unless that listener closes it.
		if (confirmListener != null) {
			confirmButton.setOnClickListener(confirmListener);
		} else {
			confirmButton
					.setOnClickListener(new MessageDialogCancelListener(this));
		}

	}

	/**
	 * 显示完成，可主动关闭
	 */
	public void dismiss() {
		// The null check covers a dialog field that was never set; cancel both dismisses the
		// window and notifies any cancel listener on the Dialog.
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/** 创建内容视图 */
	private View createContentView(Context context, String message) {

		RelativeLayout contentLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentParams);
		// The bottom padding adds space under the button on top of the button's own 20dp bottom
		// margin.
		contentLayout.setPadding(0, 0, 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 15));

		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor("#FFFFFF"));
		// The radius is given directly in pixels; only the stroke width goes through
		// DensityUtil.dpToPx.
		shape.setCornerRadius(10);
		shape.setStroke(com.galnefen.lordania.util.DensityUtil.dpToPx(context, 1.5f),
				Color.parseColor("#C8C8C8"));

		contentLayout.setBackground(shape);

		// 标题
		RelativeLayout titleLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// A generated id lets sibling views anchor to this one through RelativeLayout.BELOW rules,
		// which need a real id to refer to.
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
		// BELOW stacks the message under the title bar; without it both would start at the
		// parent's top edge.
		contentTextViewParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
		contentTextViewParams.setMargins(0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 14), 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 14));

		contentTextView.setLayoutParams(contentTextViewParams);
		contentTextView.setTextSize(18);
		contentTextView.setText(message);

		contentLayout.addView(contentTextView);

		// Assigned here rather than in the constructor, so it stays null until this method has
		// run.
		confirmButton = new Button(context);
		confirmButton.setId(View.generateViewId());
		RelativeLayout.LayoutParams confirmButtonLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Fills the width minus 10dp on each side, with 20dp below it, and sits under the message.
		confirmButtonLayoutParams.setMargins(
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 10), 0,
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 10),
				com.galnefen.lordania.util.DensityUtil.dpToPx(context, 20));
		confirmButtonLayoutParams.addRule(RelativeLayout.BELOW,
				contentTextView.getId());

		confirmButton.setLayoutParams(confirmButtonLayoutParams);
		confirmButton.setText("确定");
		confirmButton.setTextColor(Color.WHITE);

		confirmButton.setBackgroundColor(Color.parseColor("#55AAE2"));

		contentLayout.addView(confirmButton);

		return contentLayout;

	}
}
