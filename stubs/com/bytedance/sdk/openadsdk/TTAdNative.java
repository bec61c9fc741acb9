package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's ad loader (no registry serves the SDK); the SDK's
 * TTAdManager.createAdNative makes one.
 */
public interface TTAdNative {
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
