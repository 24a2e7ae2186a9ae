/*
 * Builds the like toggle request for api/like/set; each of its six fields is set by its own
 * chainable setter that returns this. Bean reports back the resulting type as an int.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 点赞或取消点赞一集，回复新的状态
 */
public final class SetLikeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/like/set";
    }

    private Integer ji;
    private Integer type;
    /**
     * Two id pairs exist, csjVideoId and csjEpisodeId as Long and videoId and episodesId as
     * Integer; all are boxed, so any pair left unset stays null.
     */
    private Long csjVideoId;
    private Long csjEpisodeId;
    private Integer videoId;
    private Integer episodesId;

    public SetLikeApi setJi(int ji) {
        this.ji = ji;
        return this;
    }

    public SetLikeApi setType(int type) {
        this.type = type;
        return this;
    }

    public SetLikeApi setCsjVideoId(long csjVideoId) {
        this.csjVideoId = csjVideoId;
        return this;
    }

    public SetLikeApi setCsjEpisodeId(long csjEpisodeId) {
        this.csjEpisodeId = csjEpisodeId;
        return this;
    }

    public SetLikeApi setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public SetLikeApi setEpisodesId(int episodesId) {
        this.episodesId = episodesId;
        return this;
    }

    public static final class Bean {
        private int type;

        public int getType() {
            return type;
        }
    }
}
