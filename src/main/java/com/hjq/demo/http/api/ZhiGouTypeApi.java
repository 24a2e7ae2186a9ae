/*
 * Describes the direct-purchase price request at api/vip/zhigoutype, which takes a videoId through
 * a chained setter, and its Bean, which callers may also build or relabel themselves.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 直购价格：单集和整剧；同一个 Bean 也是直购弹窗的选项
 */
public final class ZhiGouTypeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/vip/zhigoutype";
    }

    private String videoId;

    public ZhiGouTypeApi setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    /**
     * Only name, type and count have setters, so a Bean made with new Bean() keeps id 0 and null
     * episodes and series, while one read from the reply keeps its id.
     */
    public static final class Bean {
        private int id;
        private String name;
        private int type;
        private String count;
        private String episodes;
        private String series;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getEpisodes() {
            return episodes;
        }

        public String getSeries() {
            return series;
        }
    }
}
