/*
 * Describes the WeChat login request at api/user/wxlogin: eight String parameters, each set by a
 * setter that returns this so they chain, and a Bean for the reply with a token, user id, invite
 * code, bind code and a nested NewUserDTO. Any parameter whose setter is never called stays null.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 微信登录（首次登录即注册）
 */
public final class WxloginApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/wxlogin";
    }

    private String event;
    private String nickname;
    private String avatar;
    private String inviteCode;
    private String accessToken;
    /**
     * expiresIn is a String, so a numeric lifetime must be turned into text before it is set, e.g.
     * setExpiresIn(String.valueOf(7200)).
     */
    private String expiresIn;
    private String openid;
    private String unionid;

    public WxloginApi setEvent(String event) {
        this.event = event;
        return this;
    }

    public WxloginApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public WxloginApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public WxloginApi setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public WxloginApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public WxloginApi setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
        return this;
    }

    public WxloginApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public WxloginApi setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }

    /**
     * Read-only reply: userId and bindCode are ints that stay 0 unless the reply fills them, and
     * newUser is null when its key is missing, so check it before calling its getters.
     */
    public static final class Bean {
        private String token;
        private int userId;
        private String inviteCode;
        private int bindCode;
        private NewUserDTO newUser;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getBindCode() {
            return bindCode;
        }

        public NewUserDTO getNewUser() {
            return newUser;
        }

        /**
         * Nested new-user block: hb is a String, while status and nums are ints.
         */
        public static final class NewUserDTO {
            private String hb;
            private int status;
            private int nums;

            public String getHb() {
                return hb;
            }

            public int getStatus() {
                return status;
            }

            public int getNums() {
                return nums;
            }
        }
    }
}
