// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog.c.a_2): not the real library; written from
// its callers, under the short names they use: W title, X content, G/H title/content text size (sp),
// eo button count (1 or 2), d button texts, en style (0: title left over a line, 1: centred),
// a(listeners) the button callbacks. One text/listener goes to the single middle button, two go to
// the left and right buttons; a button without a listener dismisses the dialog.
package com.flyco.dialog.c;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.a.a;

public class a_2 extends Dialog {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private String mTitle = "";
    private String mContent = "";
    private float mTitleTextSize = 22;
    private float mContentTextSize = 17;
    private int mBtnNum = 2;
    private int mStyle = STYLE_ONE;
    private String mBtnLeftText = "";
    private String mBtnRightText = "";
    private String mBtnMiddleText = "";
    private a mOnBtnLeftClickL;
    private a mOnBtnRightClickL;
    private a mOnBtnMiddleClickL;

    public a_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public a_2 W(String title) {
        mTitle = title;
        return this;
    }

    public a_2 X(String content) {
        mContent = content;
        return this;
    }

    public a_2 G(float titleTextSize) {
        mTitleTextSize = titleTextSize;
        return this;
    }

    public a_2 H(float contentTextSize) {
        mContentTextSize = contentTextSize;
        return this;
    }

    public a_2 eo(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    public a_2 en(int style) {
        mStyle = style;
        return this;
    }

    public a_2 d(String... btnTexts) {
        if (btnTexts.length == 1) {
            mBtnMiddleText = btnTexts[0];
        } else if (btnTexts.length == 2) {
            mBtnLeftText = btnTexts[0];
            mBtnRightText = btnTexts[1];
        }
        return this;
    }

    public void a(a... onBtnClickLs) {
        if (onBtnClickLs.length == 1) {
            mOnBtnMiddleClickL = onBtnClickLs[0];
        } else if (onBtnClickLs.length == 2) {
            mOnBtnLeftClickL = onBtnClickLs[0];
            mOnBtnRightClickL = onBtnClickLs[1];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextColor(Color.parseColor("#383838"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setText(mContent);
        content.setTextColor(Color.parseColor("#383838"));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        content.setPadding(pad, pad, pad, pad);

        if (mStyle == STYLE_ONE) {
            title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#61AEDC"));
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) density)));
            content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (mStyle == STYLE_TWO) {
            title.setGravity(Gravity.CENTER);
            content.setGravity(Gravity.CENTER);
        }
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E3E3E3"));
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (mBtnNum == 1) {
            buttons.addView(button(context, mBtnMiddleText, 0, density));
        } else {
            buttons.addView(button(context, mBtnLeftText, -1, density));
            View split = new View(context);
            split.setBackgroundColor(Color.parseColor("#E3E3E3"));
            buttons.addView(split, new LinearLayout.LayoutParams(Math.max(1, (int) density),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            buttons.addView(button(context, mBtnRightText, 1, density));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (45 * density)));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /** which: -1 left, 0 middle, 1 right; the listener is read when the button is pressed. */
    private TextView button(Context context, String text, final int which, float density) {
        TextView btn = new TextView(context);
        btn.setText(text);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btn.setTextColor(Color.parseColor("#8A000000"));
        btn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a listener = which < 0 ? mOnBtnLeftClickL : which > 0 ? mOnBtnRightClickL : mOnBtnMiddleClickL;
                if (listener != null) {
                    listener.ry();
                } else {
                    dismiss();
                }
            }
        });
        return btn;
    }
}
