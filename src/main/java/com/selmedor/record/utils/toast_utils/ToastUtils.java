/*
 * Keeps one application, style and interceptor in static fields, and shows toasts by posting their
 * construction to the main looper, so callers on any thread can use show once init has run.
 */
package com.selmedor.record.utils.toast_utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.selmedor.record.utils.toast_utils.style.ToastAliPayStyle;

/**
 * App-wide toasts in one style, shown from any thread.
 */
public class ToastUtils {
    private static Application sApplication;
    private static ToastAliPayStyle sStyle;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application, ToastAliPayStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(CharSequence text) {
        // The fields are read when the post runs, so init must come before the first show.
        HANDLER.post(() -> {
            Toast toast = new Toast(sApplication);
            TextView view = sStyle.createView();
            view.setText(text);
            toast.setView(view);
            // For example, a text of 21 characters gets LENGTH_LONG, while one of 20 gets
            // LENGTH_SHORT.
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(sStyle.getGravity(), 0, 0);
            // The interceptor sees the fully built toast; the default one drops empty text.
            if (!sInterceptor.intercept(toast, text)) {
                toast.show();
            }
        });
    }
}
