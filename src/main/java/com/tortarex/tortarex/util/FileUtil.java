/*
 * File naming and lookup helpers: names come from the MD5 of a key, and sizes are found by
 * scanning one directory's direct children.
 */
package com.tortarex.tortarex.util;

import com.tortarex.libs.common.security.MD5;
import com.tortarex.tortarex.MJAplication;

import java.io.File;

public class FileUtil {
    public static File FILE_DIR = MJAplication.context.getExternalFilesDir("tortarex");

    public static String getDBFileName(String key) {
        return MD5.encrypt(key);
    }

    /**
     * Returns 0 when dir is not a directory, when no child has exactly that name, or when any
     * exception is thrown, such as listFiles returning null.
     */
    public static long getFileSize(File dir, String filename) {
        try {
            if (dir.isDirectory()) {
                File[] subFiles = dir.listFiles();
                for (File file : subFiles) {
                    if (filename.equals(file.getName()))
                        return file.length();
                }
                return 0;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * The hash is followed directly by "pdf", with no dot between them.
     */
    public static String getLocalFileName(String key) {
        return getDBFileName(key) + "pdf";
    }

}
