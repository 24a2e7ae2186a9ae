/*
 * Names the removal request by its path and carries four optional fields set by chained setters.
 * Both ids are Strings, so one value can hold several ids joined by commas, such as "3,7,12". type
 * is a boxed Integer that stays null until setType is called.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 取消收藏；id 可为逗号分隔的多个
 */
public final class DelLogApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/log/del";
    }

    private String action;
    private Integer type;
    private String csjVideoId;
    private String videoId;

    public DelLogApi setAction(String action) {
        this.action = action;
        return this;
    }

    public DelLogApi setType(int type) {
        this.type = type;
        return this;
    }

    public DelLogApi setCsjVideoId(String csjVideoId) {
        this.csjVideoId = csjVideoId;
        return this;
    }

    public DelLogApi setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public static final class Bean {
    }
}
