/*
 * Shows a short or a long toast of the given text in the given context.
 */
package com.gz.baselibrary.utls;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts.
 */
public class Tt {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
