/*
 * Reads the global mobile_data setting as "true" or "false"; a missing setting defaults to 0,
 * which gives "false".
 */
package com.sky;

import android.content.Context;
import android.provider.Settings;

/**
 * Mobile data is on while the "mobile_data" setting is not 0.
 */
public class MobileDataReader implements AltSlotReader {
	@Override
	public String read(Context context) {
		return String.valueOf(Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) != 0);
	}
}
