package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.a;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** Users made and changed through the backend's own endpoints, as other screens of the app would. */
final class BackendUsers {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Logs a new phone user in (bound to the inviter's code, if any) and returns the token. */
    static String login(BackendServer server, String phone, String inviteCode) throws IOException {
        call(null, "api/sms/send", "phone", phone, "event", "mobilelogin");
        return call(null, "api/user/mobilelogin", "phone", phone, "code", server.lastCode(phone),
                "inviteCode", inviteCode).getAsJsonObject().get("token").getAsString();
    }

    /** Logs a new user in and makes the app use that login. */
    static String loginApp(BackendServer server, String phone) throws IOException {
        String token = login(server, phone, "");
        a.f().b("token", token);
        return token;
    }

    static JsonObject user(String token) throws IOException {
        return call(token, "api/user/index").getAsJsonObject();
    }

    static JsonElement call(String token, String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("app.host") + "/" + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
            return reply.has("data") ? reply.get("data") : reply.get("msg");
        }
    }
}
