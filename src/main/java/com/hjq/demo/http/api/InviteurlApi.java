/*
 * Names the api/user/inviteurl endpoint and defines Bean, which exposes a single inviteUrl string,
 * null unless filled.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 邀请链接
 */
public final class InviteurlApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/inviteurl";
    }

    public static final class Bean {
        private String inviteUrl;

        public String getInviteUrl() {
            return inviteUrl;
        }
    }
}
