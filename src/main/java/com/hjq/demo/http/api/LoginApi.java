/*
 * Builds the phone login request for api/user/mobilelogin from phone, code, inviteCode, platform
 * and password, each stored by a chainable setter that returns this. Bean carries the session
 * token and userId, plus DjxInfoDTO with a loginParam string and NewUserDTO with hb, status and
 * nums.
 */
package com.hjq.demo.http.api;

import com.hjq.demo.http.model.IRequestApi;

/**
 * 手机号验证码登录（首次登录即注册）
 */
public final class LoginApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/user/mobilelogin";
    }

    /**
     * Every request field is a String that stays null until its setter is called; no setter checks
     * its input.
     */
    private String phone;
    private String code;
    private String inviteCode;
    private String platform;
    private String password;

    public LoginApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public LoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    public LoginApi setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public LoginApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public static final class Bean {
        /**
         * token is a String and null when absent; userId is an int and reads 0 when absent.
         */
        private String token;
        private int userId;
        private DjxInfoDTO djxInfo;
        private NewUserDTO newUser;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public DjxInfoDTO getDjxInfo() {
            return djxInfo;
        }

        /**
         * Either nested object reads as null from its getter when the response lacks it, so
         * callers check before use.
         */
        public NewUserDTO getNewUser() {
            return newUser;
        }

        public static final class DjxInfoDTO {
            private String loginParam;

            public String getLoginParam() {
                return loginParam;
            }
        }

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
