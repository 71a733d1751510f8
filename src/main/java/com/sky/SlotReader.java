/*
 * Each implementation wraps one TelephonyManager getter and turns its result into text.
 */
package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads one value of a SIM slot from the TelephonyManager it is given, as text.
 */
public interface SlotReader {
	String read(TelephonyManager tm);
}
