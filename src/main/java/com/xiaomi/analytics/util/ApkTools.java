/*
 * Mostly native declarations, plus two private helpers that pick segments out of a slash-separated
 * path.
 */
package com.xiaomi.analytics.util;

import android.content.Context;

import java.util.List;

public class ApkTools {

    public static final String TAG = "Analytics-ApkTools";

    public static final String DEFAULT_ABI = "armeabi";

    public static native List<String> S(Context context);

    public static native String T(Context context);

    public static native void c(Context context, String apkPath, String apkName);

    private static native int d(List<String> abis, String abi);

    private static String getLastPathSegment(String path) {
        if (path != null) {
            String[] tmp = path.split("/");
            // "/data/app/base.apk" gives "base.apk". "/" splits into an empty array, so the path
            // itself is returned, as null is.
            if (tmp != null && tmp.length > 0) {
                return tmp[tmp.length - 1];
            }
        }
        return path;
    }

    private static String getParentDirName(String path) {
        if (path != null) {
            String[] tmp = path.split("/");
            // "lib/arm64-v8a/libx.so" gives "arm64-v8a". A path with fewer than two segments, or a
            // null path, gives DEFAULT_ABI.
            if (tmp != null && tmp.length > 1) {
                return tmp[tmp.length - 2];
            }
        }
        return DEFAULT_ABI;
    }
}
