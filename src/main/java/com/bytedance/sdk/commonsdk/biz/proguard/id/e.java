package com.bytedance.sdk.commonsdk.biz.proguard.id;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 推荐流的一集（RecommendApi 回复的元素）
 */
public final class e {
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
    @SerializedName("video")
    private VideoDTO video;

    /** 剧 id */
    public int M() {
        return videoId;
    }

    /** 集 id */
    public int x() {
        return episodeId;
    }

    /** 第几集 */
    public int w() {
        return num;
    }

    /** 点赞数 */
    public int z() {
        return likes;
    }

    public void r0(int likes) {
        this.likes = likes;
    }

    /** 1 = 已点赞 */
    public int v() {
        return isLike;
    }

    public void n0(int isLike) {
        this.isLike = isLike;
    }

    /** 总集数 */
    public int n() {
        return allNum;
    }

    /** 视频地址 */
    public String L() {
        return url;
    }

    /** 封面 */
    public String u() {
        return cover;
    }

    /** 所属的剧 */
    public VideoDTO N() {
        return video;
    }

    public static final class VideoDTO {
        @SerializedName("title")
        private String title;
        @SerializedName("categoryNames")
        private List<String> categoryNames;
        @SerializedName("favorites")
        private int favorites;
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("description")
        private String description;
        @SerializedName("episodesId")
        private int episodesId;

        /** 剧名 */
        public String G() {
            return title;
        }

        /** 分类名 */
        public List<String> d() {
            return categoryNames;
        }

        /** 收藏数 */
        public int o() {
            return favorites;
        }

        public void a0(int favorites) {
            this.favorites = favorites;
        }

        /** 1 = 已收藏 */
        public int v() {
            return isFavorite;
        }

        public void h0(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        /** 简介 */
        public String k() {
            return description;
        }

        /** 这一集的 id */
        public int t() {
            return episodesId;
        }
    }
}
