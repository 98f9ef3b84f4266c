// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price and money texts: two decimals, rounded half up, no grouping ("1234.50", "0.00").
 */
public class PriceFormatter {

    protected PriceFormatter() {
    }

    public static String format(float value) {
        // Through the float's own decimal text, so 12.3f prints as 12.30 and not as its binary
        // neighbour.
        return format(new BigDecimal(Float.toString(value)));
    }

    public static String format(double value) {
        return format(new BigDecimal(Double.toString(value)));
    }

    public static String formatPrice(float value) {
        return format(value);
    }

    public static String formatPrice(double value) {
        return format(value);
    }

    public static String formatMoney(float value) {
        return format(value);
    }

    public static String formatMoney(int value) {
        return format((double) value);
    }

    private static String format(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
