package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, which no registry serves: no analytics are collected or
 * sent.
 */
public class UMConfigure {
    /**
     * Empty here; Umeng's init sets up its SDK.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
