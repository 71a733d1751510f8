/*
 * Settings-based counterpart of SlotReader, for values that are read through a Context.
 */
package com.sky;

import android.content.Context;

/**
 * Reads one value of a SIM slot from the phone's settings rather than from a TelephonyManager,
 * as text.
 */
public interface AltSlotReader {
	String read(Context context);
}
