/*
 * Returns the manager's device id as given, without validation.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class DeviceIdReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return tm.getDeviceId();
	}
}
