/*
 * Static accessors report device and app facts from Build, Settings.Secure, PackageManager and
 * system properties. The string version lookups fall back to "unknown" when they fail. Property
 * reads go through SystemProperties with "" as the default. The remaining static methods have no
 * Java bodies.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * An interrupt ends the sleep early; the trace is printed and the method returns normally
     * instead of rethrowing.
     */
    public static void sleep(long mills) {
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext(Context context) {
        Context c = context;
        if (c != null && c.getApplicationContext() != null) {
            c = c.getApplicationContext();
        }
        return c;
    }

    /**
     * Starts from "", so a read that throws leaves the result empty rather than failing the
     * caller.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            //ignore it
        }

        return androidId;
    }

    /**
     * Takes the name from ApplicationInfo; the version lookups below depend on it to query this
     * app's own package.
     */
    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    public static String getOsVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getBuildIncremental() {
        return android.os.Build.VERSION.INCREMENTAL;
    }

    /**
     * Passes the caller's flags straight to getPackageInfo and returns null on any exception, such
     * as an unknown package.
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName, int flag) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, flag);
        } catch (Exception ex) {
        }
        return pi;
    }

    /**
     * "unknown" is returned only when the lookup throws; a package with no versionName yields
     * null.
     */
    public static String getVersionName(Context context) {
        String versionName = "unknown";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (Exception e) {
            // ignore it
        }
        return versionName;
    }

    /**
     * Gives versionCode as a decimal string, e.g. 42 becomes "42", or "unknown" when the lookup
     * throws.
     */
    public static String getAppVersionCode(Context context) {
        String appVersionCode = "unknown";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
            if (pi != null) {
                appVersionCode = String.valueOf(pi.versionCode);
            }
        } catch (Exception e) {
            // ignore it
        }
        return appVersionCode;
    }

    /**
     * 获取指定包名的应用的版本号
     *
     * @return unknown表示获取失败
     */
    public static String getVersionCodeOf(Context context, String packageName) {
        String versionCodeStr = "unknown";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            if (pi != null) {
                versionCodeStr = String.valueOf(pi.versionCode);
            }
        } catch (Exception e) {
            // ignore it
        }
        return versionCodeStr;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Both property reads default to "", so an unset property or a failed read gives an empty
     * string.
     */
    public static String getLanguage() {
        return SystemProperties.get("persist.sys.language", "");
    }


    public static String getCarrierName() {
        return SystemProperties.get("ro.carrier.name", "");
    }

    public static native String D(Context context);

    public static native String E(Context context);

    public native static boolean G(Context context);

    public static native String K(Context context);

    public static native String ad();

    public static native String af();
}
