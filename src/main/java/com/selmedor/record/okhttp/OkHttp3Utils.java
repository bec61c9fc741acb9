package com.selmedor.record.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One OkHttp client for the app. Requests run on OkHttp's threads; the handler posts to the main
 * thread, where GsonObjectCallback and GsonArrayCallback deliver their results.
 */
public class OkHttp3Utils {
    /**
     * Created lazily under the class lock, so every caller shares one client and its connection
     * pool.
     */
    private static OkHttp3Utils instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttp3Utils getInstance() {
        if (instance == null) {
            instance = new OkHttp3Utils();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void doGet(String url, Callback callback) {
        // Returns at once; the callback runs on an OkHttp thread, not the main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /** Posts the params as a form body. */
    public void doPost(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // Fields are added in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
