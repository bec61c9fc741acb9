/*
 * OkHttp callback that parses a JSON array response body into a list of T with Gson and passes
 * either the list or the error to abstract methods posted on the handler from OkHttp3Utils. Both
 * outcomes reach the subclass through that handler, never directly on the OkHttp callback thread.
 */
package com.selmedor.record.okhttp;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class GsonArrayCallback<T> implements Callback {
    private Handler handler;

    public GsonArrayCallback() {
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
        List<T> mList = new ArrayList<>();
        // string() can be read only once and closes the body. Parse errors and a non-array top
        // level go to onFailed.
        final String data = response.body().string();
        try {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            Gson gson = new Gson();

            // 通过子类的泛型参数获取元素类型
            Type tClass = ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0];
            Class cla = (Class)tClass;

            for (JsonElement element : jsonArray) {
                mList.add((T) gson.fromJson(element,cla));
            }
        } catch (JsonParseException | IllegalStateException e) {
            // Routed through onFailure so the error is also delivered on the handler.
            onFailure(call, new IOException(e));
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUi(mList);
            }
        });
    }

    public abstract void onFailed(Call call,IOException e);
    public abstract void onUi(List<T> mList);
}
