/*
 * Describes the playback-log request. getApi gives its relative path, and the chained setters each
 * store one field and return this, so a request can be built in one expression. The empty Bean
 * reads no values from the reply.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 记录播放（观看历史），两种内容：type 1 自有短剧，type 2 穿山甲短剧
 */
public final class AddLogApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/log/add";
    }

    /**
     * The fields are boxed Integers, so a field never set stays null rather than 0, and an unset
     * field stays distinct from a zero value.
     */
    private Integer type;
    private Integer episodesId;
    private Integer videoId;
    private Integer playCount;
    private String source;

    public AddLogApi setType(int type) {
        this.type = type;
        return this;
    }

    public AddLogApi setEpisodesId(int episodesId) {
        this.episodesId = episodesId;
        return this;
    }

    public AddLogApi setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public AddLogApi setPlayCount(int playCount) {
        this.playCount = playCount;
        return this;
    }

    public AddLogApi setSource(String source) {
        this.source = source;
        return this;
    }

    public static final class Bean {
    }
}
