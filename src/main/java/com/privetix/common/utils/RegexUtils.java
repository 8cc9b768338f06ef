/*
 * Format checks for e-mail addresses and 11-digit mobile numbers; null or empty input is always
 * false.
 */
package com.privetix.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * "1" followed by ten digits: 13800000000 matches, while a leading +86 or spaces do not.
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";

    public static boolean isEmail(CharSequence input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(REGEX_EMAIL, input);
    }

    public static boolean isMobileSimple(CharSequence input) {
        return !TextUtils.isEmpty(input) && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
