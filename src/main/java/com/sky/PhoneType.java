package com.sky;

/**
 * The radio of a phone, as TelephonyManager.getPhoneType gives it.
 */
public enum PhoneType {
	PHONE_TYPE_NONE, PHONE_TYPE_GSM, PHONE_TYPE_CDMA, PHONE_TYPE_SIP
}
