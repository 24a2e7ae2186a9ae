/*
 * Names the invite-code binding request. setCode stores the code and returns this for chaining,
 * and the empty Bean reads nothing back.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 绑定邀请人的邀请码
 */
public final class BindCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/bindcode";
    }

    private String code;

    public BindCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

    public static final class Bean {
    }
}
