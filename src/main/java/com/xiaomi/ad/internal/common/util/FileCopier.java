package com.xiaomi.ad.internal.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCopier {

    public native static byte[] m(String path);
    public native static boolean a(InputStream inputStream, File dstFile);

    /**
     * Returns false if the source cannot be opened. The stream is closed even when the copy
     * throws. An IOException from close() also yields false, even after a successful copy.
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
