package com.selmedor.record.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the lists show them.
 */
public class TimeUtils {
    /** Now, e.g. "2024-03-05 14:07:09" (the save time of a document). */
    public static String getNowDate() {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** A moment as the lists show it, e.g. "2024-03-05 14:07" (as the device's audio list does). */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** The same for a moment kept as text in milliseconds (a script's save time). */
    public static String getTime(String millis) {
        // Throws NumberFormatException for text that is not a whole number, including null.
        return getTime(Long.parseLong(millis));
    }
}
