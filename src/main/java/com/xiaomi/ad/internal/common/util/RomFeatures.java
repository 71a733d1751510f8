/*
 * Reports ROM traits; the one Java-bodied check reads a system property.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;

public class RomFeatures {

    public static native boolean x(Context context);

    public static native boolean V();

    /**
     * True only when ro.miui.ui.version.name reads as a non-empty string; an unset or unreadable
     * property gives "".
     */
    public static boolean W() {
        // a MIUI ROM names its version
        return SystemProperties.get("ro.miui.ui.version.name").length() > 0;
    }

    public static native boolean X();

    public static native boolean Y();

    public static native boolean Z();

}
