package com.sky;

/**
 * The generation of a mobile network.
 */
public enum NetworkType {
	NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_2G, NETWORK_TYPE_3G, NETWORK_TYPE_4G, NETWORK_TYPE_5G
}
