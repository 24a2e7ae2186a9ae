/*
 * Names the favorite request by its path. It carries no fields, and its empty Bean reads no values
 * from the reply.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 收藏的回复（VideoLogApi 的同一接口）
 */
public final class FavoriteApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/log/favorite";
    }

    public static final class Bean {
    }
}
