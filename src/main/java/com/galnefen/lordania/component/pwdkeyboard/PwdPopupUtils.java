/*
 * Shows a numeric keypad in a PopupWindow at the bottom of a given parent and feeds taps into one
 * EditText. showPopup builds the view tree in code, then shuffles the digit labels with
 * DigitShuffler and attaches click listeners, in that order because the key fields exist only
 * after the build. Each listener holds this object and uses its package-private editText and
 * window fields: digits append, backspace trims, and the dismiss cell, root taps, a sixth
 * character or the dismiss callback close the popup and null window. A null window lets the next
 * showPopup build a fresh keypad with a new digit order.
 */
package com.galnefen.lordania.component.pwdkeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnefen.lordania.image.ImageConstants;
import com.galnefen.lordania.image.ImageUtils;
import com.galnefen.lordania.util.DensityUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Built directly with the EditText to fill; the same instance can open the keypad again after each
 * close.
 */
public class PwdPopupUtils extends Activity{  
	
	/**
	 * Package-private so the click listeners in this package can read and rewrite the typed text
	 * directly.
	 */
	EditText editText = null;  
	// 0-9 数字面板
    private TextView digitKey0;  
    /**
     * The ten key fields are replaced with new views on every build, and their labels stay empty
     * until showPopup assigns shuffled digits.
     */
    private TextView digitKey1;  
    private TextView digitKey2;  
    private TextView digitKey3;  
    private TextView digitKey4;  
    private TextView digitKey5;  
    private TextView digitKey6;  
    private TextView digitKey7;  
    private TextView digitKey8;  
    private TextView digitKey9;
    
    private LinearLayout dismissLayout;   // 关闭Layout
    private LinearLayout backspaceLayout;   // 退格Layout
    
    private RelativeLayout rootLayout;  // 主布局
    /**
     * Null means no keypad is showing; showPopup only builds when it is null, and every close path
     * sets it back to null.
     */
    PopupWindow window = null;
    
    /** 
     * 构造函数
     * @param editText 
     */  
   public PwdPopupUtils(EditText editText) { 
	   this.editText = editText;
   }
   
   /**
    * Lays out three rows of three digit keys plus a bottom row of dismiss cell, zero key and
    * backspace cell, storing the keys and both cells in fields for showPopup to label and wire up.
    */
   @SuppressLint("NewApi")
   private View createKeyboardView(Context ctx) {
	 
	  /***************************** 大Layout *************************************/
	   rootLayout = new RelativeLayout(ctx);
	   // generateViewId needs API 17, which is why the method carries the NewApi lint suppression.
	   rootLayout.setId(View.generateViewId());
	   // The root fills the popup's content area and receives the taps that no key or cell takes.
	   RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT  , RelativeLayout.LayoutParams.MATCH_PARENT);
	   rootLayout.setLayoutParams(rootLayoutParams);
	   
	   LinearLayout liner = new LinearLayout(ctx);
		liner.setId(View.generateViewId());
		RelativeLayout.LayoutParams  layoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the column of rows to the bottom edge of the root.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		liner.setLayoutParams(layoutParams);
		liner.setGravity(Gravity.CENTER_HORIZONTAL);
		liner.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(liner);
		
		/*********************************** 数字面板Layout ***********************/
		LinearLayout digitLayout1 = new LinearLayout(ctx);
		digitLayout1.setId(View.generateViewId());
		LinearLayout.LayoutParams digitLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		digitLayout1.setLayoutParams(digitLayoutParams1);
		digitLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
		digitLayout1.setOrientation(LinearLayout.HORIZONTAL);
		// Rows are stacked top to bottom inside the vertical column in the order they are added.
		liner.addView(digitLayout1);
		
		// 0-9 数字版
	    digitKey1 = new TextView(ctx); 
	    digitKey1.setId(View.generateViewId());
	    // Every key in a row gets the same weight of 1, so the three cells of a row split its
	    // width evenly.
	    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey1.setLayoutParams(params1);
	    digitKey1.setGravity(Gravity.CENTER);
	    // Vertical padding of 10 through DensityUtil.dpToPx sets each key's height around its
	    // text; horizontal padding stays zero.
	    digitKey1.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    // Left blank on purpose: the real digit comes from DigitShuffler after the popup is shown.
	    digitKey1.setText("");
	    // setTextSize with a plain float uses scaled pixels, so the labels follow the user's font
	    // size setting.
	    digitKey1.setTextSize(25.0f);
	   
	    // 第二个
	    digitLayout1.addView(digitKey1);
	    digitKey2 = new TextView(ctx);  
	    digitKey2.setId(View.generateViewId());
	    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey2.setLayoutParams(params2);
	    digitKey2.setGravity(Gravity.CENTER);
	    digitKey2.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey2.setText("");
	    digitKey2.setTextSize(25.0f);
	    digitLayout1.addView(digitKey2);
	    
	    // 第三个
	    digitKey3 = new TextView(ctx);
	    digitKey3.setId(View.generateViewId());
	    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey3.setLayoutParams(params3);
	    digitKey3.setGravity(Gravity.CENTER);
	    digitKey3.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey3.setText("");
	    digitKey3.setTextSize(25.0f);
	    digitLayout1.addView(digitKey3);
	    /***************************** 数字面板Layout ********************************/
	    
	    /*********************************** 数字面板Layout ***********************/
		LinearLayout digitLayout2 = new LinearLayout(ctx);
		digitLayout2.setId(View.generateViewId());
		LinearLayout.LayoutParams digitLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		digitLayout2.setLayoutParams(digitLayoutParams2);
		digitLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
		digitLayout2.setOrientation(LinearLayout.HORIZONTAL);
		// Second row holds the keys stored in digitKey4 to digitKey6, built the same way as the
		// first row.
		liner.addView(digitLayout2);
		
		// 0-9 数字版
	    // 第四个
	    digitKey4 = new TextView(ctx);
	    digitKey4.setId(View.generateViewId());
	    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey4.setLayoutParams(params4);
	    digitKey4.setGravity(Gravity.CENTER);
	    digitKey4.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey4.setText("");
	    digitKey4.setTextSize(25.0f);
	   
	    digitLayout2.addView(digitKey4); 
	    
	    // 第5个
	    digitKey5 = new TextView(ctx); 
	    digitKey5.setId(View.generateViewId());
	    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey5.setLayoutParams(params5);
	    digitKey5.setGravity(Gravity.CENTER);
	    digitKey5.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey5.setText("");
	    digitKey5.setTextSize(25.0f);
	    digitLayout2.addView(digitKey5);
	    
	    // 第6个
	    digitKey6 = new TextView(ctx);  
	    digitKey6.setId(View.generateViewId());
	    LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey6.setLayoutParams(params6);
	    digitKey6.setGravity(Gravity.CENTER);
	    digitKey6.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey6.setText("");
	    digitKey6.setTextSize(25.0f);
	    digitLayout2.addView(digitKey6);
	    /****************************数字Layout ****************************************/   
	    
	    /*********************************** 数字面板Layout ***********************/
		LinearLayout digitLayout3 = new LinearLayout(ctx);
		digitLayout3.setId(View.generateViewId());
		LinearLayout.LayoutParams digitLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		digitLayout3.setLayoutParams(digitLayoutParams3);
		digitLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
		digitLayout3.setOrientation(LinearLayout.HORIZONTAL);
		// Third row holds digitKey7 to digitKey9; which digit each shows is decided later by the
		// shuffle.
		liner.addView(digitLayout3);
		
		// 0-9 数字版
	    // 第7个
	    digitKey7 = new TextView(ctx); 
	    digitKey7.setId(View.generateViewId());
	    LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey7.setLayoutParams(params7);
	    digitKey7.setGravity(Gravity.CENTER);
	    digitKey7.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey7.setText("");
	    digitKey7.setTextSize(25.0f);
	   
	    digitLayout3.addView(digitKey7); 
	    
	    // 第8个
	    digitKey8 = new TextView(ctx); 
	    digitKey8.setId(View.generateViewId());
	    LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey8.setLayoutParams(params8);
	    digitKey8.setGravity(Gravity.CENTER);
	    digitKey8.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey8.setText("");
	    digitKey8.setTextSize(25.0f);
	    digitLayout3.addView(digitKey8);
	    
	    // 第9个
	    digitKey9 = new TextView(ctx);  
	    digitKey9.setId(View.generateViewId());
	    LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey9.setLayoutParams(params9);
	    digitKey9.setGravity(Gravity.CENTER);
	    digitKey9.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey9.setText("");
	    digitKey9.setTextSize(25.0f);
	    digitLayout3.addView(digitKey9);
	    /****************************数字Layout ****************************************/   
	    
	    
	    /*********************************** 数字面板Layout ***********************/
		LinearLayout digitLayout4 = new LinearLayout(ctx);
		digitLayout4.setId(View.generateViewId());
		LinearLayout.LayoutParams digitLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		digitLayout4.setLayoutParams(digitLayoutParams4);
		digitLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
		digitLayout4.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom row, left to right: dismiss cell, digitKey0, backspace cell, each with weight 1.
		liner.addView(digitLayout4);
		
		// 关闭图标
	     dismissLayout = new LinearLayout(ctx);
	     dismissLayout.setId(View.generateViewId());
	     // Matching the row's height lets the cell's background and click area line up with the
	     // zero key beside it.
	     LinearLayout.LayoutParams paramsLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
	    dismissLayout.setLayoutParams(paramsLayout1);
	    dismissLayout.setGravity(Gravity.CENTER);
	    dismissLayout.setOrientation(LinearLayout.HORIZONTAL);
	    digitLayout4.addView(dismissLayout);
	     
	    ImageView dismissImage = new ImageView(ctx);
	    // Fixed image size of 65 by 32 through DensityUtil.dpToPx, independent of the cell's size.
	    LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(ctx, 65.0f), DensityUtil.dpToPx(ctx, 32.0f));
	    dismissImage.setLayoutParams(params11);
	    // Both icons are decoded from the same ImageConstants.PLACEHOLDER_ICON value by
	    // ImageUtils.loadBase64Bitmap.
	    dismissImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
	    dismissImage.setAdjustViewBounds(true);
	    // FIT_XY stretches the bitmap to exactly the set width and height, ignoring its aspect
	    // ratio.
	    dismissImage.setScaleType(ImageView.ScaleType.FIT_XY); //设置scaletype
	    dismissLayout.addView(dismissImage);
	    
		// 0-9 数字版
	    // 第0个
	    digitKey0 = new TextView(ctx);  
	    digitKey0.setId(View.generateViewId());
	    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	    digitKey0.setLayoutParams(params0);
	    digitKey0.setGravity(Gravity.CENTER);
	    digitKey0.setPadding(0, DensityUtil.dpToPx(ctx, 10f), 0, DensityUtil.dpToPx(ctx, 10f));
	    digitKey0.setText("");
	    digitKey0.setTextSize(25.0f);
	    // Added between the two icon cells, so the zero key sits in the middle of the bottom row.
	    digitLayout4.addView(digitKey0);
	    
	    // 退格图标
	     backspaceLayout = new LinearLayout(ctx);
	     backspaceLayout.setId(View.generateViewId());
	    LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
	    backspaceLayout.setLayoutParams(paramsLayout);
	    backspaceLayout.setGravity(Gravity.CENTER);
	    backspaceLayout.setOrientation(LinearLayout.HORIZONTAL);
	    digitLayout4.addView(backspaceLayout);
	     
	    ImageView backImage = new ImageView(ctx);
	    // Smaller fixed size of 25 by 15 for the backspace icon.
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(ctx, 25.0f), DensityUtil.dpToPx(ctx, 15.0f));
	    backImage.setLayoutParams(params);
	    backImage.setImageBitmap(ImageUtils.loadBase64Bitmap(ImageConstants.PLACEHOLDER_ICON));
	    backImage.setAdjustViewBounds(true);
	    backImage.setScaleType(ImageView.ScaleType.FIT_XY); //设置scaletype
	    
	    backspaceLayout.addView(backImage);
	    /****************************数字Layout ****************************************/ 
	   
	   return rootLayout;
   }
   
   /**
    * 数字键盘按钮事件
    * @param digitKeyList
    * @param backgroudDrawable
    */
   @SuppressLint("NewApi")
   private void bindDigitKeys(List<TextView> digitKeyList, GradientDrawable backgroudDrawable) {
	   	// All keys share the one drawable passed in, while each gets its own listener instance
	   	// pointing back at this object.
	   	for (TextView digitKey:digitKeyList) {
	   		digitKey.setBackground(backgroudDrawable);
	   		digitKey.setOnClickListener(new DigitClickListener(this));
	   	}
   }
   

   
   /** 
    * 显示输入面板
    * @param ctx
    * @param activity
    * @param parent
    */ 
   @SuppressLint("NewApi")
public void showPopup(Context ctx, Activity activity, LinearLayout parent) {
	   // Calls made while the keypad is showing do nothing, which keeps a second popup from
	   // stacking on the first.
	   if (window == null){
		   // Keeps the system soft keyboard hidden so it does not open alongside this keypad for
		   // the same field.
		   activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		   // A new view tree is built on every opening, replacing the key and cell fields from any
		   // earlier one.
		   View view = createKeyboardView(ctx);
		   // Full width, with height taken from the four rows of keys.
		   window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		   // Focusable lets the popup take the back key and, together with outside touches, close
		   // itself.
		   window.setFocusable(true);
		   window.setOutsideTouchable(true);
		   // Color value 0 is fully transparent, so only the keys' own backgrounds show.
		   ColorDrawable ColorMatrix = new ColorDrawable(0);
		   window.setBackgroundDrawable(ColorMatrix);
		   // Runs for every close, including the back key and outside touches, so window never
		   // points at a closed popup.
		   window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			   @Override
			   public void onDismiss() {
				   window = null; // back or a touch outside closes the popup too
			   }
		   });
		   // The parent is used only to find the window to attach to; the keypad is placed at the
		   // bottom with no offset.
		   window.showAtLocation(parent, Gravity.BOTTOM, 0, 0); 
		   
		   // The list order decides which field gets which shuffled value: digitKey0 takes the
		   // first digit, digitKey1 the second, and so on.
		   List<TextView> digitKeyList = Arrays.asList(digitKey0, digitKey1, digitKey2,
				   digitKey3, digitKey4, digitKey5, digitKey6, digitKey7, digitKey8, digitKey9);
		   DigitShuffler digitShuffler = new DigitShuffler();
		   // Must follow createKeyboardView, because before it the key fields are null or belong
		   // to the last opening.
		   digitShuffler.assignDigits(digitKeyList);
		  
		   // Plain white rectangle with a one-pixel border of that color, shared by every key and
		   // both icon cells.
		   GradientDrawable backgroudDrawable = new GradientDrawable();
		   backgroudDrawable.setShape(GradientDrawable.RECTANGLE);
		   backgroudDrawable.setStroke(1, Color.parseColor("#C8C8C8"));
		   backgroudDrawable.setColor(Color.WHITE);
		   
		   // 关闭图标
		   dismissLayout.setBackground(backgroudDrawable);
		   backspaceLayout.setBackground(backgroudDrawable);
		   // Gives each digit key the background and a listener that appends its label.
		   bindDigitKeys(digitKeyList, backgroudDrawable);
		  
		   // Listeners are attached only after the views exist, so none of them fire against a
		   // half-built keypad.
		   dismissLayout.setOnClickListener(new DismissClickListener(this));
		   // Keys and cells take their own clicks, so this listener sees only taps that land on
		   // the bare root.
		   rootLayout.setOnClickListener(new OutsideClickListener(this)); // 点击键盘以外区域关闭键盘
		   backspaceLayout.setOnClickListener(new BackspaceClickListener(this)); // 退格按钮监听
	   }
   }
}
