/*
 * Stand-in for the chat SDK's io.rong.imlib.MD5 (RongCloud IMLib, not served by any registry):
 * only the member the app calls, written from its callers.
 */
package io.rong.imlib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 digest of the UTF-8 text as 32 hex digits, in lower case when asked, else upper case.
     */
    public static String encrypt(String text, boolean lowerCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(lowerCase ? "%02x" : "%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
