// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

/**
 * Phone checks under other names; the rule is CheckUtils'.
 */
public class ValidateUtils {

    public static boolean isMobile(String phone) {
        return CheckUtils.isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return CheckUtils.isPhoneNumber(phone);
    }
}
