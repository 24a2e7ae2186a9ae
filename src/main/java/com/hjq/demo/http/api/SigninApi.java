/*
 * Names the api/task/signin endpoint with no request parameters and an empty Bean.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 每日签到
 */
public final class SigninApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/signin";
    }

    public static final class Bean {
    }
}
