/*
 * Names the turntable spin request. setTransId stores a transaction id and returns this for
 * chaining, and the Bean reads back an int index and money as text.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 转盘抽奖一次
 */
public final class DoturntableApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/turntable/spin";
    }

    private String transId;

    public DoturntableApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public static final class Bean {
        private int index;
        private String money;

        public int getIndex() {
            return index;
        }

        public String getMoney() {
            return money;
        }
    }
}
