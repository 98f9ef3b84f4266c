/*
 * Placeholder laid over a screen's content. States: 0 load failed (tap to retry: the owner's
 * click listener does the retry), 2 nothing to show, 3 hidden, 4 loading (spinner). Built in
 * code; the owner reads getState in its click listener.
 */
package com.seldavex.mymypai.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EmptyView extends LinearLayout {

    public static final int STATE_ERROR = 0;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_HIDDEN = 3;
    public static final int STATE_LOADING = 4;

    private ProgressBar progressBar;
    private TextView messageTv;
    private int state = STATE_HIDDEN;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageTv = new TextView(context);
        messageTv.setTextColor(Color.parseColor("#666666"));
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageTv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        messageTv.setPadding(padding, padding, padding, padding);
        addView(messageTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setState(STATE_HIDDEN);
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_ERROR:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText("加载失败，点击重试");
                break;
            case STATE_EMPTY:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText("暂无数据");
                break;
            case STATE_LOADING:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText("加载中...");
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    public int getState() {
        return state;
    }
}
