// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

import java.util.regex.Pattern;

/**
 * Text helpers. Amounts are shown with two decimals ("0.00", as the screens print them, e.g.
 * "￥12.30"); PriceFormatter does the number formatting.
 */
public class StringUtils {

    /** 6 to 16 letters or digits; shorter ones are rejected by the callers first as too simple. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** An amount sent as text; text that is not a number is shown as it is. */
    public static String formatMoney(String str) {
        if (isEmpty(str)) {
            return PriceFormatter.format(0.0);
        }
        try {
            return PriceFormatter.format(Double.parseDouble(str.trim()));
        } catch (NumberFormatException e) {
            return str;
        }
    }

    public static String formatDecimal(float value) {
        return PriceFormatter.format(value);
    }

    /** The unit is shown as the server sent it. */
    public static String formatUnit(String unit) {
        return unit == null ? "" : unit;
    }

    /** The value keeps the sign and format the server sent. */
    public static String formatValue(String value) {
        return value == null ? "" : value;
    }

    public static String getMoneyPrefix() {
        return "￥";
    }
}
