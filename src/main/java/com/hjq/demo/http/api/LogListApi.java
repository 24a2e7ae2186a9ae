/*
 * Builds a paged request for api/log/list; type picks the list, and page and pageSize bound it,
 * all set through chainable setters. Each Bean row holds a VideoDTO drama, an episode number and
 * gid, plus a selected flag kept only on the client object.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 观看历史（log）或收藏（favorite）列表（分页）
 */
public final class LogListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/log/list";
    }

    /**
     * Both paging fields are boxed, so each is null until its setter runs rather than defaulting
     * to 0.
     */
    private Integer page;
    private Integer pageSize;
    private String type;

    public LogListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public LogListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public LogListApi setType(String type) {
        this.type = type;
        return this;
    }

    public static class Bean {
        private VideoDTO drama;
        private int episode;
        private int gid;
        /**
         * transient, so Java serialization and serializers that honor the modifier leave it out;
         * it starts false and changes only through setSelected.
         */
        private transient boolean selected;

        public VideoDTO getDrama() {
            return drama;
        }

        public int getEpisode() {
            return episode;
        }

        public int getGid() {
            return gid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * VideoDTO carries read-only drama data; its int fields read 0 and its strings null when
         * absent.
         */
        public static final class VideoDTO {
            private int type;
            private int videoId;
            private int freeSet;
            private int lockSet;
            private String title;
            private String cover;

            public int getType() {
                return type;
            }

            public int getVideoId() {
                return videoId;
            }

            public int getFreeSet() {
                return freeSet;
            }

            public int getLockSet() {
                return lockSet;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
