package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import server.BackendServer;

/** Users made and changed through the backend's own endpoints, as other screens of the app would. */
final class BackendUsers {

    /** Logs a new phone user in (bound to the inviter's code, if any) and returns the token. */
    static String login(BackendServer server, String phone, String inviteCode) throws IOException {
        call(null, "api/sms/send", "phone", phone, "event", "mobilelogin");
        return call(null, "api/user/mobilelogin", "phone", phone, "code", server.lastCode(phone),
                "inviteCode", inviteCode).getAsJsonObject().get("token").getAsString();
    }

    /** Logs a new user in and makes the app use that login. */
    static String loginApp(BackendServer server, String phone) throws IOException {
        String token = login(server, phone, "");
        HttpConfig.getInstance().addHeader("token", token);
        return token;
    }

    static JsonObject user(String token) throws IOException {
        return call(token, "api/user/index").getAsJsonObject();
    }

    static JsonElement call(String token, String path, String... params) throws IOException {
        JsonObject reply = PlayerSession.post(token, path, params);
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.has("data") ? reply.get("data") : reply.get("msg");
    }
}
