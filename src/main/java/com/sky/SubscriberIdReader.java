/*
 * Returns the manager's subscriber id as given, without validation.
 */
package com.sky;

import android.telephony.TelephonyManager;

public class SubscriberIdReader implements SlotReader {
	@Override
	public String read(TelephonyManager tm) {
		return tm.getSubscriberId();
	}
}
