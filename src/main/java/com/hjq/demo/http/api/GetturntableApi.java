/*
 * Pairs the api/turntable/list endpoint with a transId set through a chainable setter, and with
 * Bean, a read-only id and name pair.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 转盘奖品列表（按转盘顺序）
 */
public final class GetturntableApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/turntable/list";
    }

    /**
     * Stays null unless setTransId is called.
     */
    private String transId;

    public GetturntableApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public static final class Bean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
