/*
 * Resolves the application context and reads signatures from an apk archive; one member is native.
 */
package com.xiaomi.analytics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class PackageUtil {

    public static native boolean R(Context context);

    public static Context getAppContext(Context context) {
        // A null context, or one without an application context, is returned as given.
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }

    public static Signature[] getPackageSignatures(Context context, String path) {
        try {
            // getPackageArchiveInfo gives null for an unreadable archive. The resulting exception
            // is caught and null is returned.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
        }
        return null;
    }
}
