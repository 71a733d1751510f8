/*
 * Static helpers cover URL-safe Base64 encoding, null-to-empty string handling, stack-trace text,
 * a timeout check and two flags read from system properties.
 */
package com.xiaomi.ad.internal.common.util;

import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class MiscUtils {

    public static native <T> T[] a(List<T> list, Class<T> componentType);

    /**
     * URL-safe Base64 of the bytes, on one line.
     */
    public static String b(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * A null url encodes as the empty string; the bytes come from the platform default charset.
     */
    public static String encodeString(String url) {
        url = nullToEmpty(url);
        return b(url.getBytes());
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            str = "";
        }
        return str;
    }

    public static boolean isDebugEnabled() {
        return "true".equals(SystemProperties.get("sys.miui.ad.debug", ""));
    }

    /**
     * The ad status property counts only when RomFeatures.W() holds; elsewhere this is false.
     */
    public static boolean isAdDisabled() {
        return RomFeatures.W() && "disable".equals(SystemProperties.get("sys.miui.ad.status", ""));
    }

    /**
     * The empty string for null, else the full printed trace, causes included.
     */
    public static String getStackTraceString(Throwable tr) {
        String result = "";

        if (tr != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);

            tr.printStackTrace(pw);

            result = sw.toString();
        }

        return result;
    }

    /**
     * The absolute difference means a lastSaveTime in the future also counts: with now 5000,
     * lastSaveTime 1000 and an interval of 3000, 4000 > 3000 gives true.
     */
    public static boolean isTimeout(long lastSaveTime, long saveInterval) {
        return Math.abs(System.currentTimeMillis() - lastSaveTime) > saveInterval;
    }

}
