package com.qualezo.note.util;

import android.text.TextUtils;

/**
 * Number parsing that never throws: text that is not a number reads as 0.
 */
public class NumberUtil {

    public static int parseInt(String text) {
        try {
            // trim lets " 12 " read as 12. Null text throws NullPointerException, which is caught
            // and read as 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            // Out-of-range text also gives 0, so a real 0 cannot be told apart from bad input.
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * True for a non-empty run of digits.
     */
    public static boolean isNumeric(String text) {
        // isDigitsOnly is true for empty text, hence the empty check. Signs and decimal points
        // fail.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    /**
     * True for a whole number that fits in an int, with an optional sign.
     */
    public static boolean isInteger(String text) {
        try {
            // There is no trim here, so " 12" is false. Null gives false because parseInt throws
            // NumberFormatException for it.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
