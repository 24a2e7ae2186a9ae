package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import java.util.Map;

/**
 * Third-party sign-in data.
 */
public final class UmengLogin {

    /** One signed-in account, as the platform gave it. */
    public static final class LoginData {

        private final Map<String, String> data;

        LoginData(Map<String, String> data) {
            this.data = data;
        }

        /** Avatar URL. */
        public String getAvatar() {
            return data.get("iconurl");
        }

        /** When the access token expires. */
        public String getExpiration() {
            return data.get("expiration");
        }

        /** The platform's user id. */
        public String getId() {
            return data.get("uid");
        }

        /** Nickname. */
        public String getName() {
            return data.get("name");
        }

        /** Gender. */
        public String getGender() {
            return data.get("gender");
        }

        /** Access token. */
        public String getToken() {
            return data.get("accessToken");
        }

        public String getOpenId() {
            return data.get("openid");
        }

        public String getUnionId() {
            return data.get("unionid");
        }
    }
}
