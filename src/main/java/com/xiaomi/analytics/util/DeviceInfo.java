/*
 * Collects device and app facts: the package name and version, the OS release and build, the
 * model, and the language and region from system properties. It also reads the Android ID, passed
 * through StringEncoder. The Android ID and version lookups catch failures and return "" or
 * "unknown". Several members are native.
 */
package com.xiaomi.analytics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
	
	public static void sleep(long time){
		try{
			// An interrupt ends the sleep early and its stack trace is printed. The thread's
			// interrupt flag stays cleared, because Thread.sleep clears it before throwing.
			Thread.sleep(time);
		}catch(InterruptedException e){
			e.printStackTrace();
		}
	}

	public static native String V(Context context);

	/**
	 * @return encoded android_id, empty on failure
	 */
	public static String getAndroidId(Context context) {
		String result = "";
		try {
			result = StringEncoder.encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			// pass
		}
		return result;
	}

	/**
	 * @return the application's package name
	 */
	public static String getPackageName(Context context) {
		// The name comes from the context's ApplicationInfo; the version lookups below query the
		// PackageManager with it.
		return context.getApplicationInfo().packageName;
	}

	/**
	 * @return Android System version
	 */
	public static String getOsVersion(Context context) {
		// The context is not read; the value comes from Build alone.
		return Build.VERSION.RELEASE;
	}

	/**
	 * @return System Build Version
	 */
	public static String getBuildIncremental() {
		return Build.VERSION.INCREMENTAL;
	}

	/**
	 * @return version name, "unknown" maybe
	 */
	public static String getVersionName(Context context) {
		String versionName = "unknown";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			// pass
		}
		return versionName;
	}

	/**
	 * @return version code, "unknown" maybe
	 */
	public static String getVersionCode(Context context) {
		String versionCode = "unknown";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(getPackageName(context), 0);
			// The int versionCode is turned into text, so 42 gives "42".
			versionCode = String.valueOf(pi.versionCode);
		} catch (Exception e) {
			// pass
		}
		return versionCode;
	}

	public static String getModel(){
		return Build.MODEL;
	}

	public static String getRealModel(){
		// An empty default is passed, used when the property has no value; getLanguage does the
		// same.
		return SystemProperties.get("ro.product.model.real","");
	}

	public static String getLanguage(){
		return SystemProperties.get("persist.sys.language","");
	}

	public static String getRegion(){
		String region = SystemProperties.get("ro.product.locale.region","");
		// The system property wins. When it is null or empty, the default locale's country is used
		// instead, e.g. "US" for en_US.
		if(TextUtils.isEmpty(region)){
			region = Locale.getDefault().getCountry();
		}
		return region;
	}

    public static native String W(Context context);

    public static native String ad(Context context);

    public static native String aK();

    public static native boolean Y(Context context);
}
