/*
 * The declaration order matters: ordinals 0 to 3 must keep lining up with PHONE_TYPE_NONE through
 * PHONE_TYPE_SIP.
 */
package com.sky;

/**
 * The radio of a phone, in the order of TelephonyManager's PHONE_TYPE_ values.
 */
public enum PhoneType {
	PHONE_TYPE_NONE, PHONE_TYPE_GSM, PHONE_TYPE_CDMA, PHONE_TYPE_SIP
}
