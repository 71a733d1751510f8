/*
 * Buckets TelephonyManager network type codes into generations; of() is a plain switch, so any
 * code it does not list, including NETWORK_TYPE_UNKNOWN, maps to NETWORK_TYPE_UNKNOWN instead of
 * failing.
 */
package com.sky;

import android.telephony.TelephonyManager;

/**
 * The generation of a mobile network.
 */
public enum NetworkType {
	NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_2G, NETWORK_TYPE_3G, NETWORK_TYPE_4G, NETWORK_TYPE_5G;

	/**
	 * The generation of one of TelephonyManager's NETWORK_TYPE_ values.
	 */
	public static NetworkType of(int networkType) {
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return NETWORK_TYPE_2G;
		// UMTS falls into this group, so the second slot in SimcardInfoTest reports
		// NETWORK_TYPE_3G.
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return NETWORK_TYPE_3G;
		// IWLAN is grouped with LTE here; SimcardInfoTest expects LTE to give NETWORK_TYPE_4G.
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
			return NETWORK_TYPE_4G;
		case TelephonyManager.NETWORK_TYPE_NR:
			return NETWORK_TYPE_5G;
		default:
			return NETWORK_TYPE_UNKNOWN;
		}
	}
}
