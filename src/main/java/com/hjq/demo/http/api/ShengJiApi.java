/*
 * Names the api/fenxiao/upgrade endpoint; it takes no parameters and Bean declares no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 分销等级升级
 */
public final class ShengJiApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/fenxiao/upgrade";
    }

    public static final class Bean {
    }
}
