/*
 * Returns the raw phone type code as decimal text, for example "1" for GSM.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class PhoneTypeCodeReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return String.valueOf(tm.getPhoneType());
	}
}
