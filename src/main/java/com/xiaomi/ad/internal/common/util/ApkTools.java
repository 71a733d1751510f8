/*
 * Holds ABI name strings and two helpers that split slash-separated entry names, next to static
 * methods that have no Java bodies.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;

import java.util.List;

public class ApkTools {

    private static final String TAG = "ApkTools";

    private static final String archArm = "arm";

    private static final String archArm64 = "arm64-v8a";

    private static final String archArmeabi = "armeabi";


    public static native List<String> v(Context context);

    public static native String w(Context context);

    public static native void a(Context context, String apkAbsPath, String destDir);


    private static native int a(List<String> supportedArchList, String entryName);

    private static native String t(Context context);

    private static native String u(Context context);


    /**
     * Returns the last segment after '/': "lib/arm64-v8a/libx.so" gives "libx.so", a name without
     * '/' comes back unchanged, and null stays null.
     */
    private static String getFileName(String entryName) {
        String result = entryName;
        if (result != null) {
            String[] strings = result.split("/");
            if (strings != null && strings.length > 0) {
                result = strings[strings.length - 1];
            }
        }
        return result;
    }

    /**
     * Returns the next-to-last segment: "lib/arm64-v8a/libx.so" gives "arm64-v8a"; a null name or
     * a name with fewer than two segments gives "".
     */
    private static String getParentDirName(String entryName) {
        String result = "";
        if (entryName != null) {
            String[] strings = entryName.split("/");
            if (strings != null && strings.length > 1) {
                result = strings[strings.length - 2];
            }
        }
        return result;
    }
}
