package com.selmedor.record.utils;

import android.content.res.Resources;

/**
 * Size conversions with the screen's density.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        // +0.5 rounds to nearest: 1 dp at density 2.625 is 2.625, which gives 3 px. It uses the
        // system's metrics, not the app's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
