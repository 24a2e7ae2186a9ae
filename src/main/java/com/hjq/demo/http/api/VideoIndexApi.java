/*
 * Builds a paged list request for api/video/index, where page and pageSize bound the page and
 * type, categoryId or keyword narrow it; each field has a chainable setter. Bean rows hold an int
 * id, a long dramaId, a type, freeSet and lockSet counts, and title and cover strings.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 短剧列表：按类型（recommend/hot）、分类或关键词（分页）
 */
public final class VideoIndexApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/video/index";
    }

    /**
     * All five fields stay null until set, so any filter left unset is distinct from 0 or an empty
     * string.
     */
    private Integer page;
    private Integer pageSize;
    private String type;
    private Integer categoryId;
    private String keyword;

    public VideoIndexApi setPage(int page) {
        this.page = page;
        return this;
    }

    public VideoIndexApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public VideoIndexApi setType(String type) {
        this.type = type;
        return this;
    }

    public VideoIndexApi setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public VideoIndexApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public static final class Bean {
        private int id;
        /**
         * dramaId is a long while id is an int, so the two cannot be swapped without a cast.
         */
        private long dramaId;
        private int type;
        private int freeSet;
        private int lockSet;
        private String title;
        private String cover;

        public int getId() {
            return id;
        }

        public long getDramaId() {
            return dramaId;
        }

        public int getType() {
            return type;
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
