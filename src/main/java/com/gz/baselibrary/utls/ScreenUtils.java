package com.gz.baselibrary.utls;

import android.content.res.Resources;

/**
 * Screen sizes from the device's display metrics.
 */
public class ScreenUtils {

    /** dp to pixels, rounded. */
    public static int dp2px(int dp) {
        // The +0.5f rounds to nearest: at density 2.75, 2 dp gives 5.5 + 0.5, which is 6 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
