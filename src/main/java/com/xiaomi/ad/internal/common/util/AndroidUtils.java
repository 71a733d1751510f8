/*
 * Static helpers wrap PackageManager, WindowManager, Looper and display-metric queries, and most
 * of them turn a failure into a fallback value (null, 0 or false) instead of throwing.
 * Installed-package lookups ask getPackageInfo by package name. The archive lookups all go through
 * getArchiveInfo, so each archive getter parses the APK file again on every call. The thread
 * checks compare against the main Looper, which lets callers guard blocking work.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

public class AndroidUtils {

    private static final String TAG = "AndroidUtils";

    public static native boolean i(Context context, String packageName);

    public static native boolean j(Context context, String packageName);

    public static native boolean p(Context context);

    public static native boolean q(Context context);

    /**
     * Returns the application context when there is one, else the given context unchanged; a null
     * context comes back as null.
     */
    public static Context getAppContext(Context context) {
        Context c = context;
        if (c != null && c.getApplicationContext() != null) {
            c = c.getApplicationContext();
        }
        return c;
    }

    /**
     * 获取当前应用的版本名称
     */
    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 获取指定包名的应用的版本名称
     */
    public static String getVersionName(Context context, String packageName) {
        // Any exception, such as an unknown package name, is swallowed and leaves the result null.
        String versionName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (Exception ex) {
        }
        return versionName;
    }

    /**
     * 获取当前应用的版本号
     */
    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 获取指定包名的应用的版本号
     *
     * @return 0表示获取失败
     */
    public static int getVersionCode(Context context, String packageName) {
        // Zero doubles as the failure value, so a package whose real versionCode is 0 cannot be
        // told apart from a failed lookup.
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCode = pi.versionCode;
        } catch (Exception ex) {
        }
        return versionCode;
    }

    /**
     * Parses the APK at apkPath without installing it; null when parsing fails or throws.
     */
    public static PackageInfo getArchiveInfo(Context context, String apkPath) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception ex) {
        }
        return pi;
    }

    public static String getArchivePackageName(Context context, String apkPath) {
        PackageInfo pi = getArchiveInfo(context, apkPath);
        String packageName = null;

        // A null PackageInfo means the file could not be parsed, so the result stays null.
        if (pi != null) {
            packageName = pi.packageName;
        }

        return packageName;
    }

    public static String getArchiveVersionName(Context context, String apkPath) {
        PackageInfo pi = getArchiveInfo(context, apkPath);
        String versionName = null;

        if (pi != null) {
            versionName = pi.versionName;
        }

        return versionName;
    }

    public static int getArchiveVersionCode(Context context, String apkPath) {
        PackageInfo pi = getArchiveInfo(context, apkPath);
        // Zero is returned both for an unparsable file and for a real versionCode of 0.
        int versionCode = 0;

        if (pi != null) {
            versionCode = pi.versionCode;
        }

        return versionCode;
    }

    /**
     * Throws only when called on the main thread, so blocking work can fail fast instead of
     * stalling the UI.
     */
    public static void assertNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("dont run on main thread.");
        }
    }

    /**
     * Scales by the display density and rounds to the nearest pixel, e.g. 10 dp at density 2.75
     * gives 27.5, which rounds to 28.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * False when the package has no launch intent or when starting the activity throws; true only
     * after startActivity returned.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Reads the default display through WindowManager; 0 when the service or display cannot be
     * read.
     */
    public static int getScreenWidth(Context context) {
        int width = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            width = display.getWidth();
        } catch (Exception e) {
            //ignore it.
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        int height = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            height = display.getHeight();
        } catch (Exception e) {
            //ignore it.
        }
        return height;

    }

    /**
     * True only when the given thread is the one that owns the main Looper.
     */
    public static boolean isMainThread(Thread thread) {
        return Looper.getMainLooper().getThread() == thread;
    }


}
