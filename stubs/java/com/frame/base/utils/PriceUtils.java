// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

/**
 * Same price texts as PriceFormatter (format(float) is inherited).
 */
public class PriceUtils extends PriceFormatter {
}
