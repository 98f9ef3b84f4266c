// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.util;

/**
 * The older package's text helpers: isEmpty is com.frame.base.utils.StringUtils' (inherited);
 * amounts are the same two-decimal texts as PriceFormatter's.
 */
public class StringUtils extends com.frame.base.utils.StringUtils {

    public static String formatMoney(float value) {
        return PriceFormatter.format(value);
    }

    public static String formatMoney(double value) {
        return PriceFormatter.format(value);
    }

    public static String formatPrice(float value) {
        return PriceFormatter.format(value);
    }

    public static String formatPrice(double value) {
        return PriceFormatter.format(value);
    }

    public static String getCurrencySymbol() {
        return getMoneyPrefix();
    }
}
