package com.xiaomi.analytics.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtil {

   public static final String TAG = "IOUtil";

    /**
     * Copies the file to the path outName; false when it cannot be read or written.
     */
    public static boolean b(File src, String outName) {
        try {
            return b(new FileInputStream(src), outName);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the stream to the path outName and closes it; false, and outName untouched, when the
     * stream cannot be read, and false when it cannot be written.
     */
    public static boolean b(InputStream is, String outName) {
        byte[] bytes = a(is, 1024);
        if (bytes == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(outName);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static native boolean b(File jar, String entryName, String libDir);

    /**
     * Reads the stream to its end, initBufLen bytes at a time, and closes it; a failure gives
     * null.
     */
    public static byte[] a(InputStream is, int initBufLen) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(initBufLen);
        byte[] buffer = new byte[initBufLen];
        try {
            try {
                for (int n = is.read(buffer); n != -1; n = is.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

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
