/*
 * Exposes one static method, with no Java body, that takes a context and two strings.
 */
package com.xiaomi.ad.internal.common.util;

import android.content.Context;

public class ApkVerifier {

    public static native boolean b(Context context, String packageName, String targetSignature);

}
