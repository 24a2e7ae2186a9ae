package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import java.util.Map;

/**
 * Third-party sign-in data.
 */
public final class d {

    /** One signed-in account, as the platform gave it. */
    public static final class b {

        private final Map<String, String> data;

        b(Map<String, String> data) {
            this.data = data;
        }

        /** Avatar URL. */
        public String a() {
            return data.get("iconurl");
        }

        /** When the access token expires. */
        public String b() {
            return data.get("expiration");
        }

        /** The platform's user id. */
        public String c() {
            return data.get("uid");
        }

        /** Nickname. */
        public String d() {
            return data.get("name");
        }

        /** Gender. */
        public String f() {
            return data.get("gender");
        }

        /** Access token. */
        public String g() {
            return data.get("accessToken");
        }

        public String h() {
            return data.get("openid");
        }

        public String i() {
            return data.get("unionid");
        }
    }
}
