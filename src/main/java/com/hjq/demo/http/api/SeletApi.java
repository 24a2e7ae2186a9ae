/*
 * Sends a type to api/turntable/select; setType accepts any int, not just the two documented
 * values, and Bean declares no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 转盘阶段的选择：1 分销，2 转盘
 */
public final class SeletApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/turntable/select";
    }

    private Integer type;

    public SeletApi setType(int type) {
        this.type = type;
        return this;
    }

    public static final class Bean {
    }
}
