package com.sky;

/**
 * The serial number as the default TelephonyManager gives it.
 */
public class DefaultSimSerialReader extends SimSerialNumberReader {
}
