/*
 * Returns the manager's IMEI as given, without validation.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class ImeiReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return tm.getImei();
	}
}
