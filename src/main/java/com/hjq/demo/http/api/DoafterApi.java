/*
 * Names the loop-watch reward request, which carries no fields. Its Bean reads back gold as text,
 * which is null if never filled.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 领取循环观看奖励
 */
public final class DoafterApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/doafter";
    }

    public static final class Bean {
        private String gold;

        public String getGold() {
            return gold;
        }
    }
}
