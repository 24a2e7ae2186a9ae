/*
 * Requests counts for one episode at api/like/num, keyed by two ids set through chainable setters;
 * Bean returns favorite and like counts plus two int state fields, isFavorite and isLike.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 一集的点赞数、收藏数和当前用户的状态
 */
public final class LikenumApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/like/num";
    }

    /**
     * Boxed Long, so each id stays null until its setter runs; the setters take a primitive long
     * and autobox it.
     */
    private Long csjVideoId;
    private Long csjEpisodeId;

    public LikenumApi setCsjVideoId(long csjVideoId) {
        this.csjVideoId = csjVideoId;
        return this;
    }

    public LikenumApi setCsjEpisodeId(long csjEpisodeId) {
        this.csjEpisodeId = csjEpisodeId;
        return this;
    }

    public static final class Bean {
        private int isFavorite;
        private int favoriteNum;
        private int likeNum;
        private int isLike;

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getIsLike() {
            return isLike;
        }
    }
}
