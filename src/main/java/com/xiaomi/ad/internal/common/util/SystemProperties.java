package com.xiaomi.ad.internal.common.util;

public class SystemProperties {

    /**
     * Uses "" as the default for a missing key.
     */
    public static String get(String key) {
        return get(key, "");
    }

    /**
     * Reads the system property through android.os.SystemProperties; the default where it is
     * unset or cannot be read.
     */
    public static String get(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
