/*
 * Describes the second-claim request by its path. Its three String fields are set through chained
 * setters that return this, and any field left unset stays null. The empty Bean reads no values
 * back.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 看广告后再领一次（watchsign 或 watch_gg 记录）
 */
public final class AgainApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/again";
    }

    private String type;
    private String transId;
    private String id;

    public AgainApi setType(String type) {
        this.type = type;
        return this;
    }

    public AgainApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public AgainApi setId(String id) {
        this.id = id;
        return this;
    }

    public static final class Bean {
    }
}
