package com.xiaomi.analytics.util;

import java.io.File;
import java.io.InputStream;

public class IoUtil {

   public static final String TAG = "IOUtil";

    public static native boolean b(File src, String outName);

    public static native boolean b(InputStream is, String outName);

    public static native boolean b(File jar, String entryName, String libDir);

    public static native byte[] a(InputStream is, int initBufLen);

    /**
     * Always passes 1024 as initBufLen.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        return a(inputStream, 1024);
    }

    private static native void l(String aesKeyPath, String content);

    private static native void m(String aesKeyPath, String content);

    public static native String c(byte[] algorithmParameterSpec);
}
