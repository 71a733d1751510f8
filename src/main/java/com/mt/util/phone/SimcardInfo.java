package com.mt.util.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.sky.StringUtil;
import com.sky.NetworkType;
import com.sky.OperatorMatcher;
import com.sky.PhoneType;
import com.sky.SimState;
import com.sky.ApiVoiceReader;
import com.sky.ImeiReader;
import com.sky.DefaultSimSerialReader;
import com.sky.SimSerialNumberReader;
import com.sky.ApiSimOperatorReader;
import com.sky.SimOperatorReader;
import com.sky.ApiNetworkOperatorReader;
import com.sky.NetworkOperatorReader;
import com.sky.ApiMobileDataReader;
import com.sky.VoiceReader;
import com.sky.MobileDataReader;
import com.sky.PhoneTypeCodeReader;
import com.sky.NetworkTypeCodeReader;
import com.sky.DeviceIdReader;
import com.sky.SubscriberIdReader;
import com.sky.ImsiReader;
import com.sky.SlotReader;
import com.sky.AltSlotReader;

import java.util.List;

/**
 * 提供SIMCARD信息
 * 
 */
public class SimcardInfo {
	private static native List f(Context context);

	// IMEI of the slot, else its device id, else defaultValue
	public static String getImei(Context context, SimSlot slot, String defaultValue) {
		String imei = getImeiForSlot(context, slot);
		if (!StringUtil.isValid(imei)) {
			imei = getDeviceId(context, slot);
		}
		return StringUtil.isValid(imei) ? imei : defaultValue;
	}

	// MCC+MNC of the registered network: the slot's own TelephonyManager, else the named method
	public static String getNetworkOperatorCode(Context context, SimSlot slot) {
		String code = readNetworkOperatorFromApi(context, slot);
		return StringUtil.isValid(code) ? code : readNetworkOperatorGemini(context, slot);
	}

	// 无有效运营商代码时返回null
	public static OperatorCode getNetworkOperatorInfo(Context context, SimSlot slot) {
		TelephonyManager tm = getSlotTelephonyManager(context, slot, getTelephonyManager(context));
		return tm == null ? null : operatorCode(getNetworkOperatorCode(context, slot),
				tm.getNetworkOperatorName(), tm.getNetworkCountryIso());
	}

	public static NetworkType getNetworkType(Context context, SimSlot slot) {
		return getNetworkTypeOfSlot(context, slot);
	}

	// The slot's network type while its SIM is ready, unknown otherwise.
	public static NetworkType getSimNetworkType(Context context, SimSlot slot) {
		if (isSimReady(context, slot)) {
			return getNetworkTypeOfSlot(context, slot);
		}
		return toNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
	}

	// MCC+MNC of the SIM: the slot's own TelephonyManager, else the named method
	public static String getSimOperatorCode(Context context, SimSlot slot) {
		String code = readSimOperatorFromApi(context, slot);
		return StringUtil.isValid(code) ? code : readSimOperatorGemini(context, slot);
	}

	// 无有效运营商代码时返回null
	public static OperatorCode getSimOperatorInfo(Context context, SimSlot slot) {
		TelephonyManager tm = getSlotTelephonyManager(context, slot, getTelephonyManager(context));
		return tm == null ? null : operatorCode(getSimOperatorCode(context, slot),
				tm.getSimOperatorName(), tm.getSimCountryIso());
	}

	// The alias is the operator's short name: CMCC, CUCC or CTCC, else its own name. An invalid
	// code gives null.
	private static OperatorCode operatorCode(String code, String name, String country) {
		if (!StringUtil.isValid(code)) {
			return null;
		}
		OperatorCode operator = new OperatorCode(code, name, country, name);
		if (OperatorMatcher.isCmcc(operator)) {
			operator.mAliasName = "CMCC";
		} else if (OperatorMatcher.isCucc(operator)) {
			operator.mAliasName = "CUCC";
		} else if (OperatorMatcher.isCtcc(operator)) {
			operator.mAliasName = "CTCC";
		}
		return operator;
	}

	/**
	 * 获得当前活跃的SIM卡(GPRS网络开启的卡),若无返回null
	 * 
	 * @param context
	 * @return 返回活跃的SIM卡,若无返回null
	 */
	public static SimSlot getMobileDataOpen(Context context) {
		// A ready slot with mobile data on, and the data SIM setting, where set, naming it.
		long dataSim = getMobileDataSimSetting(context);
		for (SimSlot slot : SimSlot.values()) {
			if (isSimReady(context, slot) && (dataSim == -1 || dataSim == slot.ordinal())
					&& (isMobileDataEnabledFromApi(context, slot) || isMobileDataEnabled(context, slot))) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * 获取SIM卡
	 * 
	 * @param context
	 */
	public static SimSlot selectSimSlot(Context context) {
		// The slot with mobile data open, else the first ready slot that can make calls.
		SimSlot dataSlot = getMobileDataOpen(context);
		if (dataSlot != null) {
			return dataSlot;
		}
		for (SimSlot slot : SimSlot.values()) {
			if (isSimReady(context, slot)
					&& (isVoiceEnabledFromApi(context, slot) || isVoiceEnabled(context, slot))) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * 获得指定运营商的SIM卡
	 * 
	 * @param context
	 * @param operatorName
	 */
	public static SimSlot getSimSlotWithSpecialOperator(Context context, String operatorName) {
		// The first ready slot whose SIM operator has that code, name or alias, ignoring case.
		for (SimSlot slot : SimSlot.values()) {
			OperatorCode operator = isSimReady(context, slot) ? getSimOperatorInfo(context, slot) : null;
			if (operator != null && (operatorName.equalsIgnoreCase(operator.mCode)
					|| operatorName.equalsIgnoreCase(operator.mOperatorName)
					|| operatorName.equalsIgnoreCase(operator.mAliasName))) {
				return slot;
			}
		}
		return null;
	}

	private native static List g(Context context);

	/**
	 * Goes through the named-method path, which falls back to the default subscriber id reader.
	 */
	public static String getSubscriberId(Context context, SimSlot slot) {
		return readSubscriberIdGemini(context, slot);
	}

	// 获得IMEI
	public static String getDeviceId(Context context, SimSlot slot) {
		return readDeviceIdentifier(context, slot);
	}

	// 获得IMSI
	public synchronized static String getImsi(
			Context context, SimSlot slot, String defaultValue) {
		String imsi = readDefault(context, slot, new ImsiReader());
		if (StringUtil.isValid(imsi)) {
			return imsi;
		} else {
			return defaultValue;
		}
	}

	public static SimState getSimState(Context context, SimSlot slot) {
		TelephonyManager tm = getTelephonyManager(context);
		if (tm == null || slot == null) {
			return SimState.SIM_STATE_UNKNOW;
		}
		return toSimState(tm.getSimState(slot.ordinal()));
	}

	/**
	 * 判断该slot上是否有SIM卡
	 * 
	 * @param context
	 * @param slot
	 */
	public synchronized static boolean isSimInserted(Context context, SimSlot slot) {
		// Null arguments short-circuit to false without querying the state.
		if (context == null || slot == null) {
			return false;
		}

		SimState state = getSimState(context, slot);
		// Only absent and unknown count as no card; every other state, including ones that are not
		// ready, reports a card as inserted.
		if (SimState.SIM_STATE_ABSENT == state
				|| SimState.SIM_STATE_UNKNOW == state) {
			return false;
		}
		
		return true;
	}

	public static boolean hasIccCard(Context context, SimSlot slot) {
		TelephonyManager tm = getSlotTelephonyManager(context, slot, getTelephonyManager(context));
		return tm != null && tm.hasIccCard();
	}

	public synchronized static String getSimSerialNumber(Context context, SimSlot slot) {
		return readDefault(context, slot, new SimSerialNumberReader());
	}

	/**
	 * 是否有就绪的卡存在
	 * @param context
	 */
	public static boolean isSimReady(Context context) {
		// A null context gives false. If selectSimSlot returns null, the two-argument overload
		// also returns false.
		if (context != null) {
			return isSimReady(context, selectSimSlot(context));
		} else {
			return false;
		}
	}

	/**
	 * 该slot是否ready
	 * 
	 * @param context
	 * @param slot
	 */
	public synchronized static boolean isSimReady(Context context, SimSlot slot) {
		if (context == null || slot == null) {
			return false;
		}

		SimState state = getSimState(context, slot);
		// Only the ready state counts; any other state, or a null state, gives false.
		if (SimState.SIM_STATE_READY == state) {
			return true;
		}
		
		return false;
	}

	public static PhoneType getPhoneType(Context context, SimSlot slot) {
		return getPhoneTypeOfSlot(context, slot);
	}

	public static String getSimOperatorFromApi(Context context, SimSlot slot) {
		return readSimOperatorFromApi(context, slot);
	}

	public static String getSimOperatorDefault(Context context, SimSlot slot) {
		return readSimOperatorDefault(context, slot);
	}

	/**
	 * 该卡是否属于CMCC
	 * 
	 * @param context
	 */
	public synchronized static boolean isCmccSimCard(Context context, SimSlot slot) {
		// Decided from the SIM operator info of the given slot, not from the registered network
		// operator.
		return OperatorMatcher.isCmcc(getSimOperatorInfo(context, slot));
	}

	/**
	 * 该卡是否属于CUCC
	 * 
	 * @param context
	 */
	public synchronized static boolean isCuccSimCard(Context context, SimSlot slot) {
		return OperatorMatcher.isCucc(getSimOperatorInfo(context, slot));
	}

	/**
	 * 该卡是否属于CTCC
	 * 
	 * @param context
	 */
	public synchronized static boolean isCtccSimCard(Context context, SimSlot slot) {
		return OperatorMatcher.isCtcc(getSimOperatorInfo(context, slot));
	}

	public static boolean isNetworkRoaming(Context context, SimSlot slot) {
		TelephonyManager tm = getSlotTelephonyManager(context, slot, getTelephonyManager(context));
		return tm != null && tm.isNetworkRoaming();
	}

	private native static Object a(Context context,
			SimSlot slot, String methodName, String defaultValue);

	// 按方法名读取，失败时使用defaultValue
	private static String readByMethodName(Context context,
			SimSlot slot, String methodName, String defaultValue) {
		try {
			TelephonyManager tm = getTelephonyManager(context);
			Object value = tm.getClass().getMethod(methodName, int.class).invoke(tm, slot.ordinal());
			if (value != null && StringUtil.isValid(value.toString())) {
				return value.toString();
			}
		} catch (Exception e) {
			// the phone has no such method
		}
		return defaultValue;
	}

	private static long getMobileDataSimSetting(Context context) {
		// Returns -1 when the setting is missing or does not hold a valid long, so callers must
		// treat -1 as "not set".
		return Settings.System.getLong(context.getContentResolver(),
				"gprs_connection_sim_setting", -1L);
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		if (context != null) {
			// A null context yields null here instead of throwing.
			return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return null;
	}

	// The slot's own TelephonyManager where the slot has an active subscription. A phone that lists
	// no subscriptions answers its first slot from tm; any other slot without one has no SIM and
	// gives null, as does a missing tm or slot.
	private static TelephonyManager getSlotTelephonyManager(
			Context context, SimSlot slot, TelephonyManager tm) {
		if (tm == null || slot == null) {
			return null;
		}
		SubscriptionManager manager = (SubscriptionManager) context
				.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
		SubscriptionInfo info = manager == null ? null
				: manager.getActiveSubscriptionInfoForSimSlotIndex(slot.ordinal());
		if (info != null) {
			return tm.createForSubscriptionId(info.getSubscriptionId());
		}
		return isOnlySlot(context, slot) ? tm : null;
	}

	// A phone that lists no subscriptions has one slot to answer for, the first.
	private static boolean isOnlySlot(Context context, SimSlot slot) {
		SubscriptionManager manager = (SubscriptionManager) context
				.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
		return slot.ordinal() == 0 && (manager == null || manager.getActiveSubscriptionInfoCount() == 0);
	}

	// Reads from the slot's own TelephonyManager, as readFromSlot does; null when it cannot be read.
	private static String readDefault(Context context, SimSlot slot,
			SlotReader readSlot) {
		return readFromSlot(context, slot, readSlot);
	}

	// Settings are phone-wide, so they answer only on a phone with one slot to answer for; null
	// otherwise or when they cannot be read.
	private static String readSetting(Context context,
			SimSlot slot, AltSlotReader readSlot) {
		try {
			return isOnlySlot(context, slot) ? readSlot.read(context) : null;
		} catch (Exception e) {
			return null;
		}
	}

	// Reads from the slot's own TelephonyManager; null when it cannot be read.
	private static String readFromSlot(Context context,
			SimSlot slot, SlotReader readSlot) {
		try {
			return readSlot.read(getSlotTelephonyManager(context, slot, getTelephonyManager(context)));
		} catch (Exception e) {
			return null;
		}
	}

	private native static String P(Context context,
			SimSlot slot);

	private native static SimState m(Context context, SimSlot slot);

	private static synchronized String readSimOperatorGemini(Context context, SimSlot slot) {
		// Java evaluates arguments first, so the default reader runs on every call, even when the
		// named method succeeds; its result is only the fallback handed to readByMethodName.
		return readByMethodName(context, slot, "getSimOperatorGemini",
				readSimOperatorDefault(context, slot));
	}

	private static synchronized String readSimOperatorFromApi(Context context, SimSlot slot) {
		return readFromSlot(context, slot, new ApiSimOperatorReader());
	}

	private static synchronized String readSimOperatorDefault(Context context, SimSlot slot) {
		return readDefault(context, slot, new SimOperatorReader());
	}

	private static synchronized String readSimSerialNumberDefault(Context context,
			SimSlot slot) {
		return readDefault(context, slot, new DefaultSimSerialReader());
	}

	private native static SimState n(Context context, SimSlot slot);

	private native static SimState o(Context context, SimSlot slot);

	// SimState lists TelephonyManager's SIM_STATE_ values in their order.
	private static SimState toSimState(int state) {
		SimState[] states = SimState.values();
		return state >= 0 && state < states.length ? states[state] : SimState.SIM_STATE_UNKNOW;
	}

	public static String getSubscriberIdDefault(Context context, SimSlot slot) {
		return readSubscriberIdDefault(context, slot);
	}

	private static synchronized String readDeviceIdentifier(Context context, SimSlot slot) {
		return readFromSlot(context, slot, new DeviceIdReader());
	}

	public static String getSimSerialNumberGemini(Context context, SimSlot slot) {
		return readSimSerialNumberGemini(context, slot);
	}

	public static String getSimSerialNumberDefault(Context context, SimSlot slot) {
		return readSimSerialNumberDefault(context, slot);
	}

	public static String getImeiForSlot(Context context, SimSlot slot) {
		return readImeiForSlot(context, slot);
	}

	public static String getSimOperatorGemini(Context context, SimSlot slot) {
		return readSimOperatorGemini(context, slot);
	}

	public static String getNetworkOperatorGemini(Context context, SimSlot slot) {
		return readNetworkOperatorGemini(context, slot);
	}

	public static String getNetworkOperatorFromApi(Context context, SimSlot slot) {
		return readNetworkOperatorFromApi(context, slot);
	}

	public static String getNetworkOperatorDefault(Context context, SimSlot slot) {
		return readNetworkOperatorDefault(context, slot);
	}

	private native static NetworkType w(Context context, SimSlot slot);

	private native static NetworkType x(Context context, SimSlot slot);

	private static synchronized String readNetworkTypeCode(Context context,
			SimSlot slot) {
		return readDefault(context, slot, new NetworkTypeCodeReader());
	}

	private static synchronized NetworkType getNetworkTypeOfSlot(Context context,
			SimSlot slot) {
		// Integer.parseInt throws NumberFormatException when the read code is null or not a decimal
		// integer, and nothing here catches it; for example "13" becomes 13 before toNetworkType
		// maps it.
		return toNetworkType(Integer.parseInt(readNetworkTypeCode(context, slot)));
	}

	private static NetworkType toNetworkType(int networkType) {
		return NetworkType.of(networkType);
	}

	private native static PhoneType s(Context context, SimSlot slot);

	private native static PhoneType t(Context context, SimSlot slot);

	private static synchronized String readPhoneTypeCode(Context context,
			SimSlot slot) {
		return readDefault(context, slot, new PhoneTypeCodeReader());
	}

	private static synchronized PhoneType getPhoneTypeOfSlot(Context context,
			SimSlot slot) {
		// Same parsing rule: a null or non-numeric phone type code throws NumberFormatException
		// out of this method instead of reaching toPhoneType.
		return toPhoneType(Integer.parseInt(readPhoneTypeCode(context, slot)));
	}

	// PhoneType lists TelephonyManager's PHONE_TYPE_ values in their order.
	private static PhoneType toPhoneType(int phoneType) {
		PhoneType[] types = PhoneType.values();
		return phoneType >= 0 && phoneType < types.length ? types[phoneType] : PhoneType.PHONE_TYPE_NONE;
	}

	private static synchronized String readSimSerialNumberGemini(Context context, SimSlot slot) {
		// The default serial number is read before readByMethodName runs and is used only if the
		// named method gives no result.
		return readByMethodName(context, slot,
				"getSimSerialNumberGemini",
				readSimSerialNumberDefault(context, slot));
	}

	private static synchronized String readSubscriberIdDefault(Context context, SimSlot slot) {
		return readDefault(context, slot, new SubscriberIdReader());
	}

	private static synchronized String readSubscriberIdGemini(Context context, SimSlot slot) {
		// The default subscriber id is always read first and serves as the fallback for the named
		// method.
		return readByMethodName(context, slot,
				"getSubscriberIdGemini",
				readSubscriberIdDefault(context, slot));
	}

	private static synchronized String readNetworkOperatorGemini(Context context, SimSlot slot) {
		// The default network operator is always read first and serves as the fallback for the
		// named method.
		return readByMethodName(context, slot, "getNetworkOperatorGemini",
				readNetworkOperatorDefault(context, slot));
	}

	private static synchronized String readNetworkOperatorFromApi(Context context, SimSlot slot) {
		return readFromSlot(context, slot, new ApiNetworkOperatorReader());
	}

	private static synchronized String readNetworkOperatorDefault(Context context, SimSlot slot) {
		return readDefault(context, slot, new NetworkOperatorReader());
	}

	private static synchronized String readImeiForSlot(Context context, SimSlot slot) {
		return readFromSlot(context, slot, new ImeiReader());
	}

	private native static String Q(Context context, SimSlot slot);

	private native static boolean p(Context context, SimSlot slot);

	// 读取结果为字符串形式的布尔值
	private static synchronized boolean isVoiceEnabledFromApi(Context context, SimSlot slot) {
		// Boolean.valueOf(String) is true only for "true" in any letter case; null or any other
		// text yields false.
		return Boolean.valueOf(readFromSlot(context, slot, new ApiVoiceReader()));
	}

	private native static boolean M(Context context, SimSlot slot);

	private static synchronized boolean isMobileDataEnabledFromApi(Context context, SimSlot slot) {
		// Same string-to-boolean rule: anything but "true", ignoring case, including null, gives
		// false.
		return Boolean.valueOf(readFromSlot(context, slot, new ApiMobileDataReader()));
	}

	private static native SimSlot d(Context context);

	private static native SimSlot e(Context context);

	private static native String b(Context context);

	private static native List h(Context context);

	/**
	 * 获取当前开启网络的IMSI
	 * @return
	 *            获取失败返回null
	 */
	public static String getMobileDataOpenImsi(Context context) {
		// Null is returned when the context is null, when no slot has mobile data open, or when
		// the IMSI is invalid, because null is passed as the default.
		if (context == null) {
			return null;
		}
		
		String imsi = null;
		SimSlot simSlot = getMobileDataOpen(context);
		if (simSlot != null) {
			imsi = getImsi(context, simSlot, null);
		}
		return imsi;
	}
	
	private synchronized static boolean isVoiceEnabled(Context context, SimSlot slot) {
		// A null or non-"true" result from the reader counts as disabled.
		return Boolean.valueOf(readSetting(context, slot, new VoiceReader()));
	}	
	
	private synchronized static boolean isMobileDataEnabled(Context context, SimSlot slot) {
		// A null or non-"true" result from the reader counts as disabled.
		return Boolean.valueOf(readSetting(context, slot, new MobileDataReader()));
	}	

}
