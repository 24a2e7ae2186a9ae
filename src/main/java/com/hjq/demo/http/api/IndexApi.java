/*
 * Names the api/video/category endpoint and defines Bean, an id and name pair.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 短剧分类
 */
public final class IndexApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/video/category";
    }

    public static final class Bean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter in Bean, so name can be changed after the object is built while id
         * cannot be changed from outside.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
