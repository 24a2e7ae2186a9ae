/*
 * Describes the parameterless watch-time check-in request at api/task/watchsign; its Bean carries
 * a single int id from the reply.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 观看时长签到
 */
public final class WatchsignApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/watchsign";
    }

    public static final class Bean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
