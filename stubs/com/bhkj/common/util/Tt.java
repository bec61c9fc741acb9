package com.bhkj.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the toast helper of the bhkj common library (no registry serves it).
 */
public class Tt {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
