/*
 * Fetches one rich text page from api/index/richtext, chosen by id; Bean returns its title and
 * content strings.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 富文本页面（协议、隐私政策、规则）
 */
public final class RichTextApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/index/richtext";
    }

    /**
     * Boxed Integer, so the id is null until setId is called.
     */
    private Integer id;

    public RichTextApi setId(int id) {
        this.id = id;
        return this;
    }

    public static final class Bean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
