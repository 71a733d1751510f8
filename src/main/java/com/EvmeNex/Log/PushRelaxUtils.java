/*
 * Wraps a single context to give the logging code three services: typed reads and writes to a
 * private preferences file, device and network facts from Android system services, and a form POST
 * helper. The instance is a lazily created singleton whose constructor opens the
 * PushConstant.PUSH_SHARED_FILE preferences, and initSp can point every later read and write at
 * another file. The pgconfig.xml readers parse the bundled asset again on each call, with no
 * caching. EvmeNexPay builds its list of pay points from getPGPayInfo.
 */
package com.EvmeNex.Log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import com.EvmeNex.Pay.EvmeNexPay;
import com.xiaomi.analytics.util.IoUtil;
import com.xiaomi.analytics.util.StringEncoder;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.xmlpull.v1.XmlPullParser;

public class PushRelaxUtils {

	private Context mContext;
	private static final String TAG = "Utils";
	private Hashtable<Integer, String> map = null;

	/**
	 * One editor is made per file and reused by every commit overload, so each commit also writes
	 * any other edits still pending in it.
	 */
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	/**
	 * Points both reads and writes at the named private file. The earlier file's values stay on
	 * disk but are no longer seen through this instance.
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
	 * The first call creates the instance with that call's context, which is kept for the life of
	 * the process. Context arguments on later calls are ignored.
	 */
	public static PushRelaxUtils getInstance(Context context) {
		if (mPushRelaxUtils == null) {
			mPushRelaxUtils = new PushRelaxUtils(context);
		}

		return mPushRelaxUtils;
	}

	public void commit(String key, String value) {
		// commit writes to disk on the calling thread before returning, and its success flag is
		// dropped here.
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

	public void removeSpValueByKey(String key) {
		sharedPreferences.edit().remove(key).commit();
	}

	public boolean isPhoneCurrWifiOpen() {
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		return wifi.isWifiEnabled();
	}

	/**
	 * Reading the IMSI needs the phone state permission, and the result may be null when the value
	 * is unavailable.
	 */
	public String getImsiNum() {

		TelephonyManager telephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		return telephonyMgr.getSubscriberId();

	}

	/**
	 * Every statistics SDK reports the channel of this build, EvmeNexPay.Channel.
	 */
	public String GetTDAppChannel() {
		return getChannel();
	}

	public String getUUChannel() {
		return getChannel();
	}

	/**
	 * Unlike getConfigChannel, this ignores pgconfig.xml and returns the constant compiled into
	 * EvmeNexPay.
	 */
	public String getChannel() {
		return EvmeNexPay.Channel;
	}

	public String getImeiNum() {

		TelephonyManager telephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		return telephonyMgr.getDeviceId();

	}

	/**
	 * Gives the locale's language code, such as "zh" or "en", not a display name.
	 */
	public String getLanguage() {

		// 以下为获取各个国家的语言标记
		Resources resources = mContext.getResources();
		Configuration configuration = resources.getConfiguration();
		return configuration.locale.getLanguage();

	}

	/**
	 * Returns "" when the package lookup fails.
	 */
	public String getPhoneAppVersion() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Stays 0 when the package lookup fails.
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

	/**
	 * The active network: "wifi", "mobile" for any other, or "none" without one.
	 */
	public String getPhoneUseNetWorkType() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/**
	 * The name of the SIM's operator.
	 */
	public String getPhoneUseMobileType() {
		TelephonyManager telephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyMgr.getSimOperatorName();
	}

	/**
	 * Fills a new DisplayMetrics from the default display on each call, so the sizes match the
	 * display's current orientation.
	 */
	public DisplayMetrics getPhoneScreen() {
		DisplayMetrics dm = new DisplayMetrics();

		WindowManager WM = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		WM.getDefaultDisplay().getMetrics(dm);

		return dm;
	}

	public String getDensity() {
		return String.valueOf(getPhoneScreen().density);
	}

	public String getPhoneModle() {

		// Only spaces are replaced, so "Model A 1" becomes "Model_A_1".
		return Build.MODEL.replace(" ", "_");

	}

	/**
	 * The memory sizes are formatted for showing, such as "1.50 GB".
	 */
	public String getAvailMemory() {
		return Formatter.formatFileSize(mContext, getMemoryInfo().availMem);
	}

	public String getTotalMemory() {
		return Formatter.formatFileSize(mContext, getMemoryInfo().totalMem);
	}

	private ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(info);
		return info;
	}

	public String getSDCardMemory() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The total is block count times block size, both long. For example, 1,000,000 blocks of
		// 4096 bytes give 4,096,000,000 bytes, which would not fit in an int.
		return Formatter.formatFileSize(mContext, stat.getBlockCountLong() * stat.getBlockSizeLong());
	}

	public String getAvailSDCardMemory() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return Formatter.formatFileSize(mContext, stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
	}

	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * The hex MD5 digest of the text; null when it cannot be made.
	 */
	public String md5(String text) {
		try {
			return StringEncoder.encode(text);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Posts the pairs as a UTF-8 form and returns the answer's body, whatever its status. A server
	 * that cannot be reached throws IOException.
	 */
	public String sendMessageToServerByPostFun(String url,
			List<? extends NameValuePair> postParameters)
			throws ClientProtocolException, IOException {
		// Joins name=value pairs with "&", URL-encoding each side as UTF-8. The pairs (a, "x y")
		// and (b, "1") give "a=x+y&b=1".
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : postParameters) {
			form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(pair.getName(), "UTF-8"))
					.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// setDoOutput must come before getOutputStream, which opens the connection and sends
			// the headers set here.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Codes below 400 read the normal stream. Codes of 400 and above switch to the error
			// stream, because getInputStream would throw for them.
			InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST
					? connection.getInputStream() : connection.getErrorStream();
			byte[] answer = IoUtil.readAllBytes(in);
			if (answer == null) {
				throw new IOException("the answer of " + url + " could not be read");
			}
			return new String(answer, "UTF-8");
		} finally {
			// Disconnecting in finally releases the connection even when the write or the read
			// throws.
			connection.disconnect();
		}
	}
	
	/**
	 * The channel that pgconfig.xml names.
	 */
	public String getConfigChannel() {
		return getConfigChannel("channel");
	}

	public String getConfigChannel(String cli)
	{
		// Parses the whole asset on each call. Returns null when the key is absent or the asset
		// could not be read.
		HashMap<String, String> maps = getPGPayInfoFromAsset("pgconfig.xml");
		return maps.get(cli);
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
				// Walks the pull events until the document ends. Each START_TAG picks the key that
				// the text after it is stored under.
				for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type == XmlPullParser.START_TAG) {
						String id = parser.getAttributeValue(null, "id");
						boolean wanted = payType == null
								|| payType.equals(parser.getAttributeValue(null, "type"));
						// With payType "TestChannel", <item id="001"
						// type="TestChannel">Coins</item> maps 001 to Coins. With payType null,
						// <channel>Test</channel> maps channel to Test. An element whose type
						// differs clears the key, so its text is skipped.
						key = !wanted ? null : id != null ? id : parser.getName();
					} else if (type == XmlPullParser.TEXT && key != null && !parser.isWhitespace()) {
						// A repeated key overwrites the value stored before it.
						maps.put(key, parser.getText().trim());
					} else if (type == XmlPullParser.END_TAG) {
						// Clearing the key on END_TAG stops text that follows a closed child from
						// being filed under that child's key.
						key = null;
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Callers cannot tell a failed read from an asset with no matching entries, since both
			// give back a map.
			e.printStackTrace();
		}
		return maps;
	}
}
