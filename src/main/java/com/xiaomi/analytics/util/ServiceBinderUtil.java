/*
 * Declares one native static method that takes a command string and a binder.
 */
package com.xiaomi.analytics.util;

import android.os.IBinder;

public class ServiceBinderUtil {

    public static native Object a(String command, IBinder binder);
}
