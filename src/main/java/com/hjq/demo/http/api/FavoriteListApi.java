/*
 * Names the paged liked-episodes request. page and pageSize are boxed and stay null until set.
 * Bean extends LogListApi.Bean and adds no members, so the reply is read with that class's fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 点赞过的剧集（分页）
 */
public final class FavoriteListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/like/list";
    }

    private Integer page;
    private Integer pageSize;

    public FavoriteListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public FavoriteListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public static final class Bean extends LogListApi.Bean {
    }
}
