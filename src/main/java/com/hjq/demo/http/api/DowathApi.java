/*
 * Names the rewarded-video gold request. setTransId stores a transaction id and returns this for
 * chaining, and the Bean reads back gold, a count, a status and an id.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 看激励视频领金币
 */
public final class DowathApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/dowatch";
    }

    private String transId;

    public DowathApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public static final class Bean {
        /**
         * Here gold is an int, whereas DoafterApi, DolongApi and DoupApi keep gold as a String, so
         * these replies cannot share one holder type.
         */
        private int gold;
        private int count;
        private String status;
        private int id;

        public int getGold() {
            return gold;
        }

        public int getCount() {
            return count;
        }

        public String getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }
    }
}
