/*
 * Names the new-video reward request, which carries no fields. The Bean reads back an int status,
 * 0 when not filled, and gold as text.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 每个新视频的奖励
 */
public final class DoupApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/doup";
    }

    public static final class Bean {
        private int status;
        private String gold;

        public int getStatus() {
            return status;
        }

        public String getGold() {
            return gold;
        }
    }
}
