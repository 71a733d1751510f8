package com.EvmeNex.Log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Process-wide helper over one SharedPreferences file, plus device and package queries.
 */
public class PushRelaxUtils {

	private Context mContext;
	private static final String TAG = "Utils";
	private Hashtable<Integer, String> map = null;

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	/**
	 * Replaces both the preference handle and the editor. Because the instance is shared, every
	 * later caller reads and writes the newly opened file.
	 */
	public void initSp(String spFileName) {
		sharedPreferences = mContext.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

	}

	private static PushRelaxUtils mPushRelaxUtils;

	private PushRelaxUtils(Context context) {
		mContext = context;
		initSp(PushConstant.PUSH_SHARED_FILE);
	}

	/**
	 * The first caller's Context is kept for the whole process, and later arguments are ignored.
	 * Creation is unsynchronized, so make the first call from a single thread.
	 */
	public static PushRelaxUtils getInstance(Context context) {
		if (mPushRelaxUtils == null) {
			mPushRelaxUtils = new PushRelaxUtils(context);
		}

		return mPushRelaxUtils;
	}

	/**
	 * Each overload writes synchronously with commit(), blocking the calling thread on disk I/O.
	 * All overloads share one editor.
	 */
	public void commit(String key, String value) {
		editor.putString(key, value).commit();
	}

	public void commit(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}

	public void commit(String key, int value) {
		editor.putInt(key, value).commit();
	}

	public void commit(String key, long value) {
		editor.putLong(key, value).commit();
	}

	public boolean getBooleanValueFromSp(String key, boolean deValue) {
		return sharedPreferences.getBoolean(key, deValue);
	}

	public String getStringValueFromSp(String key, String deValue) {
		return sharedPreferences.getString(key, deValue);
	}

	public int getIntValueFromSp(String key, int deValue) {
		return sharedPreferences.getInt(key, deValue);
	}

	public long getLongValueFromSp(String key, long deValue) {
		return sharedPreferences.getLong(key, deValue);
	}

	/**
	 * Uses a fresh editor rather than the shared one.
	 */
	public void removeSpValueByKey(String key) {
		sharedPreferences.edit().remove(key).commit();
	}

	public native boolean isPhoneCurrWifiOpen();

	/**
	 * Needs READ_PHONE_STATE. Without it, the SecurityException from getSubscriberId propagates to
	 * the caller. The result may be null when no SIM is present.
	 */
	public String getImsiNum() {

		TelephonyManager telephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imsi = telephonyMgr.getSubscriberId();

		return imsi;

	}

	public native String GetTDAppChannel();

	public native String getUUChannel();

	public native String getChannel();

	public String getImeiNum() {

		TelephonyManager telephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = telephonyMgr.getDeviceId();

		return imei;

	}

	/**
	 * Returns only the language code, such as "en", with no region part.
	 */
	public String getLanguage() {

		// 以下为获取各个国家的语言标记
		Resources resources = mContext.getResources();
		Configuration configuration = resources.getConfiguration();
		String flag = configuration.locale.getLanguage();

		return flag;

	}

	public native String getPhoneAppVersion();

	/**
	 * Returns 0 when the package lookup fails. The exception is printed, not rethrown.
	 */
	public int getPhoneAppVersionCode() {
		int versionCode = 0;

		PackageManager pManager = mContext.getPackageManager();
		try {

			PackageInfo packageInfo;

			packageInfo = pManager.getPackageInfo(mContext.getPackageName(), 0);

			versionCode = packageInfo.versionCode;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	public native String getPhoneUseNetWorkType();

	public native String getPhoneUseMobileType();

	public DisplayMetrics getPhoneScreen() {
		DisplayMetrics dm = new DisplayMetrics();

		WindowManager WM = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		WM.getDefaultDisplay().getMetrics(dm);

		return dm;
	}

	public native String getDensity();

	/**
	 * Spaces become underscores, so "Model X 2" becomes "Model_X_2".
	 */
	public String getPhoneModle() {

		return Build.MODEL.replace(" ", "_");

	}

	public native String getAvailMemory();

	public native String getTotalMemory();

	public native String getSDCardMemory();

	public native String getAvailSDCardMemory();

	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	public native String md5(String md5) ;

	public native String sendMessageToServerByPostFun(String url,
			List<? extends NameValuePair> postParameters)
			throws ClientProtocolException, IOException;
	
	/**
	 * The channel that pgconfig.xml names.
	 */
	public String getConfigChannel() {
		return getConfigChannel("channel");
	}

	/**
	 * Looks up cli in the map parsed from the pgconfig.xml asset. Returns null when the key is
	 * absent.
	 */
	public String getConfigChannel(String cli)
	{
		HashMap<String, String> maps = getPGPayInfoFromAsset("pgconfig.xml");
		String value = maps.get(cli);
		return value;
	}
	/**
	 * The pay points of one pay type (a channel) in pgconfig.xml: pay id to pay point name.
	 */
	public HashMap<String, String> getPGPayInfo(String PayType) {
		return readPGPayInfo("pgconfig.xml", PayType);
	}

	/**
	 * Every value of the asset: each element's text under its id attribute, or under its name
	 * where it has no id. A missing or broken asset gives what was read before the failure.
	 */
	public HashMap<String, String> getPGPayInfoFromAsset(String xmlName) {
		return readPGPayInfo(xmlName, null);
	}

	// payType null reads every element; otherwise only those whose type attribute is payType
	private HashMap<String, String> readPGPayInfo(String xmlName, String payType) {
		HashMap<String, String> maps = new HashMap<String, String>();
		try {
			InputStream in = mContext.getAssets().open(xmlName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				String key = null;
				for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type == XmlPullParser.START_TAG) {
						String id = parser.getAttributeValue(null, "id");
						boolean wanted = payType == null
								|| payType.equals(parser.getAttributeValue(null, "type"));
						key = !wanted ? null : id != null ? id : parser.getName();
					} else if (type == XmlPullParser.TEXT && key != null && !parser.isWhitespace()) {
						maps.put(key, parser.getText().trim());
					} else if (type == XmlPullParser.END_TAG) {
						key = null;
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maps;
	}
}
