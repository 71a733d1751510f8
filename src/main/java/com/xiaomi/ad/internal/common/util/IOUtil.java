/*
 * Provides a quiet close helper alongside byte, string, file and stream helpers whose bodies are
 * outside Java.
 */
package com.xiaomi.ad.internal.common.util;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;

public class IOUtil {

    public static final String TAG = "IOUtil";

    public native static byte[] a(InputStream inputStream);

    public native static String a(byte[] bytes);

    public native static boolean a(File file, String content);

    public native static boolean a(File file, String fileName, String content);

    public native static boolean a(InputStream inputStream, String dstPath);

    private native static void c(String fileName, String dstPath);

    private native static void d(String srcFileName, String destFileName);

    /**
     * A null argument is ignored, and a failing close prints its trace instead of throwing, so it
     * can be used in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
