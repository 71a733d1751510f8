/*
 * Holds a single native static method that takes a context, an apk path and a library directory.
 */
package com.xiaomi.analytics.util;

import android.content.Context;

public class ApkInstaller {

    public static native void d(Context context, String apkPath, String libDir);
}
