package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK's ad manager (no registry serves the SDK). It serves no ads: every
 * splash ad load reports an error on the main thread, so the caller goes on without an ad.
 */
public class TTAdManager {
    /** The error code reported for a load that found no ad. */
    public static final int NO_AD = -1;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                // Timeout is ignored, unlike the SDK, which calls onTimeout.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }
        };
    }
}
