/*
 * Holds one OkHttp client and one Gson instance that the request classes share. It also starts GET
 * or POST requests tied to a lifecycle owner, and each call returns a fresh request object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.request.PostRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.request.RequestCall;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry to the backend: {@code HttpClient.get(owner).api(api).request(callback)}, or post.
 */
public final class HttpClient {

    /**
     * One client for every request, so connections and threads are pooled. A connect over 10 s or
     * a read that stalls for 30 s fails the call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    public static RequestCall get(LifecycleOwner owner) {
        return new RequestCall(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static OkHttpClient client() {
        return CLIENT;
    }

    public static Gson gson() {
        return GSON;
    }
}
