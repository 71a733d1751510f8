package com.xiaomi.ad.internal.common.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SignatureUtils {
    public static final String methodPost = "POST";
    public static final String TAG = "SignatureUtils";
    public static final String newline = "\n";

    /**
     * Copies the array into a list in the same order. A null array gives an empty list, so the
     * signature is computed over no parameters instead of failing.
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

    public static native String c(List<NameValuePair> paramList, String secretKey);

    public native static String p(Context context, String packageName);

}
