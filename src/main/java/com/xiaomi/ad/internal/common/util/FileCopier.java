/*
 * Copies bytes from a stream or a file into a destination file in chunks of
 * NetworkUtils.bufferSize bytes, and reports any IOException as false. copyFile opens the source
 * and delegates to the stream copy.
 */
package com.xiaomi.ad.internal.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCopier {

    public native static byte[] m(String path);
    /**
     * Copies the stream into dstFile; false when it cannot be written. The caller closes the
     * stream.
     */
    public static boolean a(InputStream inputStream, File dstFile) {
        try {
            FileOutputStream out = new FileOutputStream(dstFile);
            try {
                byte[] buffer = new byte[NetworkUtils.bufferSize];
                // read returns -1 only at end of stream; n may be smaller than the buffer, so only
                // n bytes are written each time.
                for (int n = inputStream.read(buffer); n != -1; n = inputStream.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens and closes the source itself; if closing it throws an IOException, the result becomes
     * false even after the copy succeeded.
     */
    public static boolean copyFile(File sourceFile, File dstFile) {
        try {
            InputStream inputStream = new FileInputStream(sourceFile);
            try{
                return a(inputStream, dstFile);
            }finally{
                inputStream.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

}
