/*
 * Builds the api/video/unlock request from videoId, transId, episodesId and source, each set by a
 * chainable setter; Bean declares no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 看激励视频解锁剧集
 */
public final class UnlockApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/video/unlock";
    }

    /**
     * videoId and episodesId are boxed Integers, so either stays null until set; the setters
     * autobox their int arguments.
     */
    private Integer videoId;
    private String transId;
    private Integer episodesId;
    private String source;

    public UnlockApi setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public UnlockApi setTransId(String transId) {
        this.transId = transId;
        return this;
    }

    public UnlockApi setEpisodesId(int episodesId) {
        this.episodesId = episodesId;
        return this;
    }

    public UnlockApi setSource(String source) {
        this.source = source;
        return this;
    }

    public static final class Bean {
    }
}
