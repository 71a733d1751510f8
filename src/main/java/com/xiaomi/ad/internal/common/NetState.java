/*
 * Plain enum of connectivity states, with UNKNOWN kept as a separate value from NONE.
 */
package com.xiaomi.ad.internal.common;

/**
 * The device's active network: none, Wi-Fi, or a mobile network by generation.
 */
public enum NetState {
    NONE, WIFI, MN2G, MN3G, MN4G, MN5G, UNKNOWN
}
