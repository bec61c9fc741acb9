package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Alibaba NUI SDK's CommonUtils: the engine's workspace folder in the app's
 * files. The stand-in engine needs no model files, so "copying the assets" only makes the folder.
 */
public class CommonUtils {

    /** Makes the workspace folder; false if it cannot be made. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }
}
