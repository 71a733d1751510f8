/*
 * Declares four instance methods without Java bodies, each taking a context and a string; two are
 * public and two are private.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;

public class AppInstaller {

    private static final String TAG = "AppInstaller";

    public native void l(Context context, String packageFile);

    public native void o(Context context, String packageName);

    private native void m(Context context, String packageFile);

    private native void n(Context context, String packageName);

}
