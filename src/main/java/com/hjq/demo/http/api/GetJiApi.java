/*
 * Names the api/video/getji endpoint and supplies Bean, whose freeSet and lockSet counts stay 0
 * unless filled in, since Bean has getters only.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 穿山甲短剧的免费集数和每次解锁集数
 */
public final class GetJiApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/video/getji";
    }

    public static final class Bean {
        private int freeSet;
        private int lockSet;

        public int getFreeSet() {
            return freeSet;
        }

        public int getLockSet() {
            return lockSet;
        }
    }
}
