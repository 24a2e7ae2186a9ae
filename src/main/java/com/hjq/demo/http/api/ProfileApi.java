/*
 * Builds the api/user/profile request from nickName and headImage via chainable setters; either
 * stays null if its setter is not called, and the empty Bean declares no response fields.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 修改昵称或头像
 */
public final class ProfileApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/profile";
    }

    private String nickName;
    private String headImage;

    public ProfileApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public ProfileApi setHeadImage(String headImage) {
        this.headImage = headImage;
        return this;
    }

    public static final class Bean {
    }
}
