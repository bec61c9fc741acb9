/*
 * OkHttp callback that turns a successful response body into one T with Gson, using the same
 * handler posting and generic-type lookup as GsonArrayCallback.
 */
package com.selmedor.record.okhttp;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class GsonObjectCallback<T> implements Callback {

    private Handler handler;

    public GsonObjectCallback() {
        handler= OkHttp3Utils.getInstance().getHandler();
    }

    @Override
    public void onFailure(@NonNull Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(call,e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // An error status and a parse error go to onFailed, with the body or the parser's error.
        final String data = response.body().string();
        // The body is read before the status check so the message can include it, e.g. a 404 with
        // body "not found" fails with "HTTP 404: not found".
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code() + ": " + data));
            return;
        }
        Gson gson = new Gson();

        // 通过子类的泛型参数获取结果类型
        Type tClass = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        Class cla = (Class)tClass;
        final T t;
        try {
            t = (T)gson.fromJson(data,cla);
        } catch (JsonParseException e) {
            // Reusing onFailure posts the parse error to the handler just like a network failure.
            onFailure(call, new IOException(e));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUi(t);
            }
        });
     }


    public abstract void onFailed(Call call,IOException e);
    public abstract void onUi(T t);
}
