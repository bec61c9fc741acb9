package com.selmedor.record;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the one ad manager of the app, made on first use.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static TTAdManager get() {
        // The manager is made on the first call; every later call returns that same instance.
        if (sManager == null) {
            sManager = new TTAdManager();
        }
        return sManager;
    }
}
