/*
 * Describes the turntable rewarded-video request at api/turntable/watch, which takes one transId
 * through a chained setter, and a Bean carrying the reply's gold and status as ints.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 为转盘计一次激励视频
 */
public final class WatchturntableApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/turntable/watch";
    }

    private String transId;

    public WatchturntableApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public static final class Bean {
        private int gold;
        private int status;

        public int getGold() {
            return gold;
        }

        public int getStatus() {
            return status;
        }
    }
}
