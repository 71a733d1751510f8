package com.sky;

/**
 * The network operator as the slot's own TelephonyManager gives it.
 */
public class ApiNetworkOperatorReader extends NetworkOperatorReader {
}
