/*
 * Builds the api/log/favorite request; action names the operation, and the rest mirror
 * SetLikeApi's fields: ji, type, two Long ids and two Integer ids. Bean declares no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 收藏（action favorite）一部剧
 */
public final class VideoLogApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/log/favorite";
    }

    /**
     * action is free text; setAction does not limit it to any fixed value.
     */
    private String action;
    private Integer ji;
    private Integer type;
    /**
     * All id fields are boxed, so any left unset stay null, not 0.
     */
    private Long csjVideoId;
    private Long csjEpisodeId;
    private Integer videoId;
    private Integer episodesId;

    public VideoLogApi setAction(String action) {
        this.action = action;
        return this;
    }

    public VideoLogApi setJi(int ji) {
        this.ji = ji;
        return this;
    }

    public VideoLogApi setType(int type) {
        this.type = type;
        return this;
    }

    public VideoLogApi setCsjVideoId(long csjVideoId) {
        this.csjVideoId = csjVideoId;
        return this;
    }

    public VideoLogApi setCsjEpisodeId(long csjEpisodeId) {
        this.csjEpisodeId = csjEpisodeId;
        return this;
    }

    public VideoLogApi setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public VideoLogApi setEpisodesId(int episodesId) {
        this.episodesId = episodesId;
        return this;
    }

    public static final class Bean {
    }
}
