/*
 * Queries api/turntable/status for one transId set by a chainable setter. Bean returns an int
 * status, a num count, a msg string and a nested RewardDTO of an int type and a money string.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 转盘任务当前阶段
 */
public final class TurntablestatusApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/turntable/status";
    }

    private String transId;

    public TurntablestatusApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public static final class Bean {
        private int status;
        /**
         * reward is an object and reads as null when absent, unlike the int fields, which read 0.
         */
        private RewardDTO reward;
        private int num;
        private String msg;

        public int getStatus() {
            return status;
        }

        public RewardDTO getReward() {
            return reward;
        }

        public int getNum() {
            return num;
        }

        public String getMsg() {
            return msg;
        }

        public static final class RewardDTO {
            private int type;
            private String money;

            public int getType() {
                return type;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
