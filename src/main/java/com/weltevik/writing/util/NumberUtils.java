package com.weltevik.writing.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Number formatting and checks of phone numbers and e-mail addresses.
 */
public class NumberUtils {
    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The number rounded half-up to the given decimals, with a dot: format(12.5, 2) gives "12.50".
     */
    public static String format(double number, int decimals) {
        return new BigDecimal(Double.toString(number)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Counts for display: below 10000 as they are, then in 万 (10^4) and 亿 (10^8) with one
     * decimal, e.g. 9999 gives "9999", 12345 "1.2万", 250000000 "2.5亿".
     */
    public static String formatCount(long count) {
        if (Math.abs(count) < 10000) {
            return String.valueOf(count);
        } else if (Math.abs(count) < 100000000) {
            return format(count / 10000.0, 1) + "万";
        }
        return format(count / 100000000.0, 1) + "亿";
    }

    public static boolean isMobile(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
