package com.xiaomi.analytics.util;

public class SystemProperties {

    public static native String get(String systemProperty, String defaultValue);

    /**
     * Passes "" as defaultValue.
     */
    public static String get(String systemProperty) {
        return get(systemProperty, "");
    }
}
