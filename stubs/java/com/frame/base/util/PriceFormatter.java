// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.util;

/**
 * The older package's price texts: format and formatPrice are com.frame.base.utils.PriceFormatter's
 * (inherited), formatDecimal gives the same two-decimal text.
 */
public class PriceFormatter extends com.frame.base.utils.PriceFormatter {

    public static String formatDecimal(double value) {
        return format(value);
    }
}
