/*
 * Size helpers: sp to pixels, the status bar spacer, fitting a price text into its view, and the
 * struck-through market price style.
 */
package com.seldavex.mymypai.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DimenUtils {

    public static float spToPx(int sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Gives view the height of the system status bar (used under a full-screen layout).
     */
    public static void setStatusBarHeight(Context context, View view) {
        int height = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Shrinks the text size until the text fits the view's width (once the view has a width).
     */
    public static void adjustTextSize(final TextView textView) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (available <= 0) {
                    return;
                }
                String text = textView.getText().toString();
                Paint paint = new Paint(textView.getPaint());
                float size = textView.getTextSize();
                paint.setTextSize(size);
                while (size > 1 && paint.measureText(text) > available) {
                    size -= 1;
                    paint.setTextSize(size);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        });
    }

    /**
     * Market price style: struck through.
     */
    public static void setMarketPriceStyle(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
