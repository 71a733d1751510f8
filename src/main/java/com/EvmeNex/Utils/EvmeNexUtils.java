/*
 * Collects static helpers for logging, network checks and alert dialogs, plus a lazily created
 * singleton. The singleton keeps the first context it is given and uses it for resource lookups
 * and SIM queries. Debug_e writes error-level logs only while debug_flag is set, and the flag
 * starts true. GetMobileType maps the SIM's operator code to MobileType, whose value() gives 1, 2
 * or 3.
 */
package com.EvmeNex.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mt.util.phone.OperatorCode;
import com.sky.OperatorMatcher;

public class EvmeNexUtils {

	private Context mContext;
	private static boolean debug_flag=true;

	public static void Debug_e(String TAG, String e) {
		if (debug_flag)
			Log.e(TAG, e);
	}

	private static final String TAG = "EvmeNexUtils";
	private static EvmeNexUtils mUtils;
	
	private EvmeNexUtils(Context context) {
		mContext = context;
	}

	/**
	 * The first call's context is kept. Context arguments on later calls are ignored.
	 */
	public static EvmeNexUtils getInstance(Context context) {
		if (mUtils == null) {
			mUtils = new EvmeNexUtils(context);
		}

		return mUtils;
	}

	/**
	 * Returns 0 when no resource has that name and type, as with getResources("splash",
	 * "drawable") when no such drawable exists.
	 */
	public int getResources(String name, String fileType) {

		return mContext.getResources().getIdentifier(name, fileType,
				mContext.getPackageName());
		
	}

	/**
	 * Any throwable from the lookup yields false, the same answer as having no active network.
	 */
	public static boolean isNetAvailable(Context context) {
		boolean isNetAvaliable = false;
		try {
			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectManager.getActiveNetworkInfo() != null)
				isNetAvaliable = true;
		} catch (Throwable e) {
		}

		return isNetAvaliable;
	}

	/**
	 * Shows an alert with the two buttons; a button with an empty label is not shown.
	 */
	public static void ShowDialog(Context context, String strTitle, String strContent,
			String strPositive, String strNegative,
			DialogInterface.OnClickListener mPositiveOnClickListener,
			DialogInterface.OnClickListener mNegativeOnClickListener) {
		new AlertDialog.Builder(context).setTitle(strTitle).setMessage(strContent)
				.setPositiveButton(strPositive, mPositiveOnClickListener)
				.setNegativeButton(strNegative, mNegativeOnClickListener).show();
	}

	/**
	 * The SIM can be used once it is ready.
	 */
	public boolean isCanUseSim() {
		// Any other state, such as absent or locked, gives false.
		return getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * China Mobile, Unicom or Telecom by the SIM's operator code; null for any other SIM.
	 */
	public MobileType GetMobileType() {
		OperatorCode operator = new OperatorCode(getTelephonyManager().getSimOperator(), null, null, null);
		if (OperatorMatcher.isCmcc(operator)) {
			return MobileType.MOBILE_TYPE_YD;
		} else if (OperatorMatcher.isCucc(operator)) {
			return MobileType.MOBILE_TYPE_LT;
		} else if (OperatorMatcher.isCtcc(operator)) {
			return MobileType.MOBILE_TYPE_DX;
		}
		return null;
	}

	private TelephonyManager getTelephonyManager() {
		return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public enum MobileType {
		MOBILE_TYPE_YD(1), MOBILE_TYPE_LT(2), MOBILE_TYPE_DX(3);

		private int value = 0;

		MobileType(int value) {
			this.value = value;
		}

		public int value() {
			return this.value;
		}
	}
	
	/**
	 * Its body comes from a native library through JNI, so it can run only after that library has
	 * been loaded into the process.
	 */
	public native String[] gainChannelDeviceZip();

}
