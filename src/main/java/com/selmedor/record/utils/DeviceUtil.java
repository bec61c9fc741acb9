package com.selmedor.record.utils;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Sizes of the device's screen.
 */
public class DeviceUtil {
    /** The height in px of the area the app's content may use (the screen less the system bars). */
    public static int getContentHeight(Activity activity) {
        Rect frame = new Rect();
        // Taken from the decor view's visible frame, so the result follows the window's current
        // insets.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }
}
