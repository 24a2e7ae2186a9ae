/*
 * Names the watch-time reward request. setId picks the tier through a boxed id that stays null
 * until set, and the Bean reads back gold, a type, a time text and a start and end value.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 领取一档观看时长奖励
 */
public final class DolongApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/dolong";
    }

    private Integer id;

    public DolongApi setId(int id) {
        this.id = id;
        return this;
    }

    public static final class Bean {
        private String gold;
        /**
         * startTime and endTime are ints while time is text, and unfilled ints read as 0. This
         * class gives no unit for any of them.
         */
        private int type;
        private String time;
        private int startTime;
        private int endTime;

        public String getGold() {
            return gold;
        }

        public int getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }
    }
}
