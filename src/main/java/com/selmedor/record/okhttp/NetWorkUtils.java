package com.selmedor.record.okhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network.
 */
public class NetWorkUtils {
    /** Whether the device is connected to a network. */
    public static boolean isNetWorkAvailable(Context context) {
        // Null means there is no default network; that counts as not connected.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Whether the connected network can carry data now (not blocked or failing). */
    public static boolean isNetWorkCAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.isAvailable();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that is treated as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
