/*
 * Builds a paged request for api/video/recommend from page and limit; it declares no Bean, so no
 * response shape is defined in this class.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 推荐剧集流（元素为 id.e）
 */
public final class RecommendApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/video/recommend";
    }

    private Integer page;
    private Integer limit;

    public RecommendApi setPage(int page) {
        this.page = page;
        return this;
    }

    public RecommendApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
