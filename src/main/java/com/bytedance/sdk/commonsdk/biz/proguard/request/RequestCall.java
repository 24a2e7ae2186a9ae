/*
 * request reads the reply type from the callback's generic superclass, then, after the delay, send
 * builds the URL from the host and the api path. It adds the global headers and enqueues the call.
 * OkHttp's thread parses the reply, and dispatch moves the outcome to the main thread. Subclasses
 * change only how createRequest builds the request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.config.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.exception.TokenException;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.google.gson.annotations.SerializedName;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.http.model.IRequestApi;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET request: the api object's fields go into the query string. The reply is parsed into the
 * callback's type on a worker thread and handed to the callback on the main thread, unless the
 * owner (the screen) is destroyed by then.
 */
public class RequestCall {

    /**
     * Main-thread handler that both delays sending and delivers results, so onStart, onSucceed,
     * onFail and onEnd all run on the main thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final LifecycleOwner owner;
    protected IRequestApi api;
    /**
     * Defaults to 0, which still queues send on the main thread instead of running it at once.
     */
    private long delayMillis;

    public RequestCall(LifecycleOwner owner) {
        this.owner = owner;
    }

    public RequestCall api(IRequestApi api) {
        this.api = api;
        return this;
    }

    /** Sends the request this many milliseconds later. */
    public RequestCall delay(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public void request(HttpCallback<?> callback) {
        // Read up front, so an anonymous subclass of HttpCallback<Foo> yields Foo. A callback
        // without such a superclass gets Object, and Gson then returns maps and lists.
        Type resultType = resultType(callback.getClass());
        HANDLER.postDelayed(() -> send(callback, resultType), delayMillis);
    }

    protected Request.Builder createRequest(String url, Map<String, Object> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Request.Builder().url(builder.build()).get();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void send(HttpCallback callback, Type resultType) {
        // api must be set before request runs. Its fields are read only when the delayed task
        // runs, so changes made during the delay are sent.
        Request.Builder builder = createRequest(AppConfig.getHostUrl() + "/" + api.getApi(), params(api));
        for (Map.Entry<String, String> header : HttpConfig.getInstance().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Call call = HttpClient.client().newCall(builder.build());
        // onStart runs on the main thread before the network call is queued.
        callback.onStart(call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dispatch(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, parse errors included.
                try (ResponseBody body = response.body()) {
                    // A status outside 2xx fails with an IOException carrying the code, such as
                    // HTTP 500.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Object result = HttpClient.gson().fromJson(body.string(), resultType);
                    // A reply that parses to HttpData is an error when its code is not 1. Code 401
                    // becomes a TokenException and any other code a plain Exception with the
                    // server's message; both reach onFail.
                    if (result instanceof HttpData && ((HttpData<?>) result).getCode() != 1) {
                        HttpData<?> data = (HttpData<?>) result;
                        throw data.getCode() == 401 ? new TokenException(data.getMessage()) : new Exception(data.getMessage());
                    }
                    dispatch(callback, call, result, null);
                } catch (Exception e) {
                    dispatch(callback, call, null, e);
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void dispatch(HttpCallback callback, Call call, Object result, Exception error) {
        HANDLER.post(() -> {
            // Results that arrive after the owner is destroyed are dropped, and onEnd is then
            // skipped as well.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (error == null) {
                callback.onSucceed(result);
            } else {
                callback.onFail(error);
            }
            callback.onEnd(call);
        });
    }

    /** The api object's own fields, by their Gson names; null ones are left out. */
    static Map<String, Object> params(IRequestApi api) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Walks up to Object, so inherited fields are included, and the subclass's fields come
        // first in insertion order.
        for (Class<?> clazz = api.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(api);
                    if (value != null) {
                        SerializedName name = field.getAnnotation(SerializedName.class);
                        // Example: a field page = 2 marked @SerializedName("pageNum") becomes
                        // pageNum=2; without the annotation the field name is the key. A
                        // superclass field with the same key replaces the value but keeps the
                        // earlier position.
                        params.put(name != null ? name.value() : field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** The T of the HttpCallback&lt;T&gt; that the callback's class extends. */
    private static Type resultType(Class<?> clazz) {
        // Climbs the class chain and stops at the first generic superclass whose raw type is
        // HttpCallback, so a class deeper down still finds the type its ancestor declared.
        for (; clazz != null; clazz = clazz.getSuperclass()) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
