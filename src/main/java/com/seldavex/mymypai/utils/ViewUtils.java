/*
 * View helpers for auction rows.
 */
package com.seldavex.mymypai.utils;

import android.view.View;
import android.widget.ImageView;

public class ViewUtils {

    /**
     * The "finished" mark shows only on an auction whose status is 已成交.
     */
    public static void setStatusMark(String status, ImageView markView) {
        if ("已成交".equals(status)) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
    }
}
