/*
 * Reads the global airplane-mode setting; 0 or a missing setting gives "true", and any other value
 * gives "false".
 */
package com.sky;

import android.content.Context;
import android.provider.Settings;

/**
 * Voice calls are possible while airplane mode is off.
 */
public class VoiceReader implements AltSlotReader {
	@Override
	public String read(Context context) {
		return String.valueOf(Settings.Global.getInt(context.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) == 0);
	}
}
