package com.baidu.aip.asrwakeup3.core.util;

import java.io.File;

/**
 * Stand-in for the Baidu speech demo's file helper, which no registry serves.
 */
public class FileUtil {
    /** Creates the directory with its parents; true when it exists afterwards. */
    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
