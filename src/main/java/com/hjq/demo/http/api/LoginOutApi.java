/*
 * Names the api/user/logout endpoint; the empty Bean declares no response fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 退出登录
 */
public final class LoginOutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/logout";
    }

    public static final class Bean {
    }
}
