package com.xiaomi.ad.internal.common.util;

public class SystemProperties {

    /**
     * Uses "" as the default for a missing key.
     */
    public static String get(String key) {
        return get(key, "");
    }

    public static native String get(String key, String defaultValue);

}
