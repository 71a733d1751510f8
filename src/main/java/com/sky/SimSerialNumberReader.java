/*
 * Returns the SIM serial number as given, without validation.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class SimSerialNumberReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return tm.getSimSerialNumber();
	}
}
