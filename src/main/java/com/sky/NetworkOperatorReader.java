/*
 * Returns the manager's network operator code as given, without validation.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class NetworkOperatorReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return tm.getNetworkOperator();
	}
}
