/*
 * Price text with the currency unit (string all_money_unit, two decimals), and image loading for
 * the mall rows.
 */
package com.seldavex.mymypai.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldavex.mymypai.R;

import java.util.Locale;

public class PriceFormatter {

    public static String formatPrice(float price, Context context) {
        return String.format(context.getString(R.string.all_money_unit), String.format(Locale.US, "%.2f", price));
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
