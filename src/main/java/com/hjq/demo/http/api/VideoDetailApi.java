/*
 * Requests one drama by videoId from api/video/detail. Bean holds the drama id, title, favorite
 * state and counts, and episodesList, a list of EpisodesListDTO rows, each with its ids, number,
 * lock and vip flags, media urls, counts, per-user isFavorite and isLike, and its own VideoDTO.
 * Only likes, isFavorite and isLike on the episode and favorites on VideoDTO have setters;
 * everything else has getters only.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 自有短剧详情和剧集列表（含当前用户的解锁、点赞、收藏状态）
 */
public final class VideoDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/video/detail";
    }

    /**
     * Null until setVideoId is called, since the field is a boxed Integer.
     */
    private Integer videoId;

    public VideoDetailApi setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public static final class Bean {
        private int id;
        private String title;
        /**
         * isFavorite is an int state, not a boolean; favorites is a count; both read 0 when
         * absent.
         */
        private int isFavorite;
        private int favorites;
        /**
         * allNum is a separate int, so nothing here ties it to episodesList.size().
         */
        private int allNum;
        /**
         * episodesList reads as null when the response lacks it, so callers check before
         * iterating.
         */
        private List<EpisodesListDTO> episodesList;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getFavorites() {
            return favorites;
        }

        public int getAllNum() {
            return allNum;
        }

        public List<EpisodesListDTO> getEpisodesList() {
            return episodesList;
        }

        /**
         * episodesId, vid and num are three separate ints; nothing in this class relates them to
         * each other.
         */
        public static final class EpisodesListDTO {
            private int episodesId;
            private int vid;
            private int num;
            /**
             * lock, vip and free are ints rather than booleans, each 0 when absent.
             */
            private int lock;
            private String title;
            private String subTitle;
            private String fullTitle;
            private String cover;
            /**
             * cover and coverUrl are two separate strings with no fallback between them here.
             */
            private String coverUrl;
            private int vip;
            private int free;
            /**
             * duration is an int with no unit fixed in this class.
             */
            private int duration;
            private String videoUrl;
            private String extraInfo;
            private String extraText;
            private int coins;
            private int playCount;
            /**
             * likes, isFavorite and isLike have setters, so the row can be updated in place
             * without fetching the detail again.
             */
            private int likes;
            private int isFavorite;
            private int isLike;
            /**
             * Each episode carries its own VideoDTO, null when absent.
             */
            private VideoDTO video;
            /**
             * transient, so Java serialization and serializers that honor the modifier skip it;
             * false until setSelected.
             */
            private transient boolean selected;

            public int getEpisodesId() {
                return episodesId;
            }

            public int getVid() {
                return vid;
            }

            public int getNum() {
                return num;
            }

            public int getLock() {
                return lock;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getFullTitle() {
                return fullTitle;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getVip() {
                return vip;
            }

            public int getFree() {
                return free;
            }

            public int getDuration() {
                return duration;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getExtraInfo() {
                return extraInfo;
            }

            public String getExtraText() {
                return extraText;
            }

            public int getCoins() {
                return coins;
            }

            public int getPlayCount() {
                return playCount;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public VideoDTO getVideo() {
                return video;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Holds drama-level data such as jiNum, allNum, jsNum, favorites, image, description and
         * the category fields.
         */
        public static final class VideoDTO {
            private int jiNum;
            private int allNum;
            private String image;
            private int jsNum;
            private int favorites;
            /**
             * categoryNames is a list while categoryIds is a single String, so the two are not
             * matched up by index here.
             */
            private List<String> categoryNames;
            private String title;
            private String description;
            /**
             * VideoDTO has its own episodesId, separate from the one on the enclosing
             * EpisodesListDTO row.
             */
            private int episodesId;
            private String categoryIds;

            public int getJiNum() {
                return jiNum;
            }

            public int getAllNum() {
                return allNum;
            }

            public String getImage() {
                return image;
            }

            public int getJsNum() {
                return jsNum;
            }

            public int getFavorites() {
                return favorites;
            }

            /**
             * favorites is the only VideoDTO field with a setter, so the favorite count can be
             * updated in place.
             */
            public void setFavorites(int favorites) {
                this.favorites = favorites;
            }

            public List<String> getCategoryNames() {
                return categoryNames;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public int getEpisodesId() {
                return episodesId;
            }

            public String getCategoryIds() {
                return categoryIds;
            }
        }
    }
}
