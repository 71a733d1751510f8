/*
 * Declares only native boolean methods, one taking a context; none has Java code.
 */
package com.xiaomi.analytics.util;

import android.content.Context;

public class PermissionUtil {

    public static native boolean U(Context context);

    public static native boolean aE();

    public static native boolean aF();

    public static native boolean aG();

    public static native boolean aH();

    public static native boolean aI();
}
