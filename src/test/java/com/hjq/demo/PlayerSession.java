package com.hjq.demo;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.a;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** A user logged in on the backend stand-in and kept the way the app keeps its session. */
public final class PlayerSession {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String token;

    /** Forgets the session of an earlier test: the next screen opens for a guest. */
    public static void guest() {
        token = null;
        a.f().getHeaders().remove("token");
    }

    /** Logs a new phone user in and stores the session as the login screen does. */
    public static void login(BackendServer server) throws IOException {
        call("api/sms/send", "phone", "13800000001", "event", "mobilelogin");
        JsonObject user = call("api/user/mobilelogin", "phone", "13800000001", "code", server.lastCode("13800000001"))
                .getAsJsonObject("data");
        token = user.get("token").getAsString();
        MMKV.defaultMMKV().encode("nymaite_userid", user.get("userId").getAsInt());
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "isLogin", 1);
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "nymaite_token", token);
        a.f().b("token", token);
    }

    /** Calls the backend as the logged-in user (if any) and returns its whole reply. */
    public static JsonObject call(String path, String... params) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("app.host") + "/" + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
