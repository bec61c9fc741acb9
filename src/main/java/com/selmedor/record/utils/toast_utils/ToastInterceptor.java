package com.selmedor.record.utils.toast_utils;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Decides whether a toast is dropped; by default an empty text is.
 */
public class ToastInterceptor {
    /**
     * True drops the toast; by default null or empty text is dropped.
     */
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
