package com.bytedance.sdk.commonsdk.biz.proguard.me;

import okhttp3.Call;

/**
 * Listener of one HTTP request: started, succeeded with the parsed reply, failed, ended. The
 * screens implement it to show a loading dialog and the error; {@code HttpCallback} hands every
 * event on to it.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
