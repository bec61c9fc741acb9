package com.bhkj.common.util;

import android.content.res.Resources;

/**
 * Stand-in for the screen helpers of the bhkj common library, which no registry serves: the
 * screen's width in pixels and dp-to-pixel conversion, from the device's display metrics.
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
