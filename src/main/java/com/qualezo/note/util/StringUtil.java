/*
 * Static checks for phone number, six-digit code, password and web address formats, plus a
 * whitespace stripper; each check returns false for null or empty input before any matching.
 */
package com.qualezo.note.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {


    /**
     * Eleven digits: 1, then a digit from 3 to 9, then nine more digits.
     */
    private final static Pattern PATTERN_PHONE = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
    private final static Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");
    /**
     * 8 to 16 characters, each drawn from the listed character class.
     */
    private final static Pattern USER_PASSWORD = Pattern.compile("^[a-zA-Z0-9!-¥）（；：？！，。《》～“”!$%^&*()_:;\\\"',<>?.!$%^&*()_:;\\\"',<.>]{8,16}$");


    /**
     * 判断手机号格式是否正确
     */
    public static boolean isPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return PATTERN_PHONE.matcher(phone).matches();
    }


    public static boolean checkVerifyCode(final String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        return VERIFY_CODE.matcher(verifyCode).matches();
    }

    public static boolean checkPassword(final String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            return false;
        }
        return USER_PASSWORD.matcher(passWord).matches();
    }

    public static boolean isWebUrl(String webUrl){
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        // Only the prefix is checked, so https addresses pass as well.
        return webUrl.startsWith("http");
    }


    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Removes every whitespace character anywhere, not just at the ends: "a b\tc" becomes
            // "abc". A null input gives an empty string.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
