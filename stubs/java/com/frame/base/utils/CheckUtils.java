// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
 * RegexUtils and ValidateUtils use the same rule.
 */
public class CheckUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
