/*
 * Forwards property reads to the ad SDK's SystemProperties; the one-argument form passes an empty
 * default.
 */
package com.xiaomi.analytics.util;

public class SystemProperties {

    public static String get(String systemProperty, String defaultValue) {
        return com.xiaomi.ad.internal.common.util.SystemProperties.get(systemProperty, defaultValue);
    }

    public static String get(String systemProperty) {
        return get(systemProperty, "");
    }
}
