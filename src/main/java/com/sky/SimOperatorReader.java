/*
 * Returns the SIM operator code as given, without validation.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class SimOperatorReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return tm.getSimOperator();
	}
}
