// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

/**
 * Phone check under another name; the rule is CheckUtils'.
 */
public class RegexUtils {

    public static boolean isMobile(String phone) {
        return CheckUtils.isPhoneNumber(phone);
    }
}
