/*
 * Turns text into its MD5 digest, formatted by hand as hex.
 */
package com.xiaomi.analytics.util;

import java.security.MessageDigest;

public class StringEncoder {

    /**
     * The MD5 digest of the UTF-8 text, as 32 lowercase hex digits; a null text throws.
     */
    public static String encode(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // A Byte formatted with %x is shown unsigned in two digits, so -1 gives "ff" and 15
            // gives "0f", which keeps the result at 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
