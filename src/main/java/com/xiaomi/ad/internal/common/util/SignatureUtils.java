/*
 * Signs request parameters with HMAC-SHA1 keyed by a secret. signParams copies an array into a
 * list and delegates to c, which sorts by name, joins the pairs behind "POST" and a newline, and
 * returns the MAC as fixed-width hex.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;

public class SignatureUtils {
    public static final String methodPost = "POST";
    public static final String TAG = "SignatureUtils";
    public static final String newline = "\n";

    /**
     * A null array signs an empty parameter list, which is the text "POST\n" alone.
     */
    public static String signParams(NameValuePair[] params, String secretKey) {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                paramList.add(params[i]);
            }
        }
        return c(paramList, secretKey);
    }

    /**
     * HMAC-SHA1 with the secret over "POST", a newline and the parameters as name=value joined by
     * "&amp;" in name order, as 40 hex digits.
     */
    public static String c(List<NameValuePair> paramList, String secretKey) {
        // Sorts a copy, leaving the caller's list untouched; Collections.sort is stable, so pairs
        // with the same name keep their input order.
        List<NameValuePair> sorted = new ArrayList<NameValuePair>(paramList);
        Collections.sort(sorted, new Comparator<NameValuePair>() {
            @Override
            public int compare(NameValuePair first, NameValuePair second) {
                return first.getName().compareTo(second.getName());
            }
        });
        StringBuilder params = new StringBuilder();
        for (NameValuePair pair : sorted) {
            if (params.length() > 0) {
                params.append('&');
            }
            // Names and values are appended raw, without URL encoding; a null value appends
            // "null". For example, b=2 and a=1 sign "POST\na=1&b=2".
            params.append(pair.getName()).append('=').append(pair.getValue());
        }
        String text = methodPost + newline + params;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            // BigInteger drops leading zero bytes, so %040x pads the 20-byte MAC back to 40 hex
            // digits.
            return String.format("%040x", new BigInteger(1, mac.doFinal(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            // Any failure, including a null secretKey, surfaces as IllegalStateException.
            throw new IllegalStateException("cannot sign", e);
        }
    }

    public native static String p(Context context, String packageName);

}
