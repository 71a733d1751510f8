/*
 * Shared text check: null, "" and " " are all invalid, while " a " is valid.
 */
package com.sky;

public class StringUtil {

	/**
	 * A value read from the phone is valid when it holds more than white space.
	 */
	public static boolean isValid(String value) {
		return value != null && value.trim().length() > 0;
	}
}
