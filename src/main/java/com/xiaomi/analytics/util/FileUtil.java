/*
 * Deletes files and directory trees and swallows any exception, so callers get no sign of failure.
 */
package com.xiaomi.analytics.util;

import java.io.File;

public class FileUtil {

    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    public static void deleteFile(File file) {
        try {
            file.delete();
        } catch (Exception e) {}
    }

    public static void deleteDirectory(String path) {
        b(new File(path));
    }

    public static void deleteRecursively(String path) {
        try {
            // The directory is emptied first, because File.delete fails on a directory that still
            // has entries, and then removed itself.
            File f = new File(path);
            deleteDirectory(path);
            f.delete();
        } catch (Exception e) {}
    }

    /**
     * Deletes everything inside the directory, depth first; the directory itself stays.
     */
    public static void b(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when the path is not a directory or cannot be listed, and nothing
        // is deleted then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each subdirectory is emptied before its own delete call.
            if (child.isDirectory()) {
                b(child);
            }
            child.delete();
        }
    }
}
