package com.sky;

/**
 * The SIM operator as the slot's own TelephonyManager gives it.
 */
public class ApiSimOperatorReader extends SimOperatorReader {
}
