package com.sky;

/**
 * The serial number read on the default path, from the slot's own TelephonyManager.
 */
public class DefaultSimSerialReader extends SimSerialNumberReader {
}
