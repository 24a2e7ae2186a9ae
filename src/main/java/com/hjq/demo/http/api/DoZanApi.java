/*
 * Names the like-task request. setId stores a boxed id that stays null until it is called and
 * returns this for chaining, and the empty Bean reads nothing back.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 完成一个点赞任务
 */
public final class DoZanApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/dozan";
    }

    private Integer id;

    public DoZanApi setId(int id) {
        this.id = id;
        return this;
    }

    public static final class Bean {
    }
}
