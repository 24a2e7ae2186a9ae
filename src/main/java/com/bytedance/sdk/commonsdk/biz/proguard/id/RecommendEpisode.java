/*
 * Gson fills this object for one episode of the recommendation feed, each field from the JSON key
 * named in its SerializedName. The nested VideoDTO holds the series the episode belongs to. Only
 * likes, isLike, favorites and isFavorite have setters, so only these can change after parsing;
 * everything else stays as parsed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.id;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 推荐流的一集（RecommendApi 回复的元素）
 */
public final class RecommendEpisode {
    /**
     * Gson leaves absent keys at their defaults, so a missing int key reads as 0 and a missing
     * string or object key reads as null.
     */
    @SerializedName("vid")
    private int videoId;
    @SerializedName("id")
    private int episodeId;
    @SerializedName("num")
    private int num;
    @SerializedName("likes")
    private int likes;
    @SerializedName("isLike")
    private int isLike;
    @SerializedName("allNum")
    private int allNum;
    @SerializedName("url")
    private String url;
    @SerializedName("cover")
    private String cover;
    /**
     * Null when the reply has no video object, so check getVideo before reading the title or
     * favourites.
     */
    @SerializedName("video")
    private VideoDTO video;

    /** 剧 id */
    public int getVideoId() {
        return videoId;
    }

    /** 集 id */
    public int getEpisodeId() {
        return episodeId;
    }

    /** 第几集 */
    public int getNum() {
        return num;
    }

    /** 点赞数 */
    public int getLikes() {
        return likes;
    }

    /**
     * Stores the value as given; nothing keeps likes and isLike consistent with each other.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    /** 1 = 已点赞 */
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /** 总集数 */
    public int getAllNum() {
        return allNum;
    }

    /** 视频地址 */
    public String getUrl() {
        return url;
    }

    /** 封面 */
    public String getCover() {
        return cover;
    }

    /** 所属的剧 */
    public VideoDTO getVideo() {
        return video;
    }

    public static final class VideoDTO {
        @SerializedName("title")
        private String title;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("categoryNames")
        private List<String> categoryNames;
        @SerializedName("favorites")
        private int favorites;
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("description")
        private String description;
        /**
         * Read from its own key episodesId, separate from the outer id key.
         */
        @SerializedName("episodesId")
        private int episodesId;

        /** 剧名 */
        public String getTitle() {
            return title;
        }

        /** 分类名 */
        public List<String> getCategoryNames() {
            return categoryNames;
        }

        /** 收藏数 */
        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        /** 1 = 已收藏 */
        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        /** 简介 */
        public String getDescription() {
            return description;
        }

        /** 这一集的 id */
        public int getEpisodesId() {
            return episodesId;
        }
    }
}
