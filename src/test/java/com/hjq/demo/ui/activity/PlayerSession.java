package com.hjq.demo.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.BackendServer;

/** Logs a user in on the backend stand-in and stores the session as the login screen does. */
final class PlayerSession {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    static String token;

    static void login(BackendServer server, String phone) throws Exception {
        call("api/sms/send", "phone", phone, "event", "mobilelogin");
        JsonObject data = call("api/user/mobilelogin", "phone", phone, "code", server.lastCode(phone))
                .getAsJsonObject("data");
        token = data.get("token").getAsString();
        MMKV.defaultMMKV().encode("nymaite_userid", data.get("userId").getAsInt());
        PreferenceUtils.put(AppApplication.instance, "isLogin", 1);
        PreferenceUtils.put(AppApplication.instance, "nymaite_token", token);
        HttpConfig.getInstance().addHeader("token", token);
    }

    /** Posts the fields to the backend as the logged-in user and returns the whole reply. */
    static JsonObject call(String path, String... fields) throws IOException {
        return post(token, path, fields);
    }

    /** Posts the fields to the backend with this token (none if null) and returns the whole reply. */
    static JsonObject post(String token, String path, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("app.host") + "/" + path).post(body.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The lock flag (1 open, 0 locked) of the drama's episode with this number. */
    static int episodeLock(int videoId, int num) throws Exception {
        return call("api/video/detail", "videoId", String.valueOf(videoId)).getAsJsonObject("data")
                .getAsJsonArray("episodesList").get(num - 1).getAsJsonObject().get("lock").getAsInt();
    }

    /** The watch-time tiers (60 s for 10 gold, 300 s for 30) as the splash screen stores them from the task centre. */
    static void storeTiers() {
        String userId = SessionUtils.getUserId();
        AppApplication.instance.getSession().getTimeGoldBeanDao().insert(new TimeGoldBean(1, userId, 60, 1, 10));
        AppApplication.instance.getSession().getTimeGoldBeanDao().insert(new TimeGoldBean(2, userId, 300, 1, 30));
    }

    /** An enabled repeating task of 3 s for 20 gold. */
    static void storeRepeatingTask() {
        CircularTaskBean task = new CircularTaskBean();
        task.setTime("3");
        task.setGold("20");
        task.setStatus("1");
        AppApplication.instance.getSession().getCircularTaskBeanDao().insert(task);
    }

    /**
     * Plays for the seconds with the app pointed at a closed port, so the claims due meanwhile fail,
     * then points it back at the stand-in.
     */
    static void playOffline(int seconds) {
        String host = System.getProperty("app.host");
        System.setProperty("app.host", "http://127.0.0.1:1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        TestBackend.settle();
        System.setProperty("app.host", host);
    }

    /**
     * Plays for the seconds until the countdown's claim is due with the backend stand-in stopped, so
     * the claim fails; then starts a stand-in again, logs in, marks the tiers done, goes on to the
     * next clip and plays it for a second. Gives the new stand-in.
     */
    static BackendServer failTheClaimThenGoOn(BackendServer server, int seconds, Runnable next, String... tiersDoneFirst) throws Exception {
        TestBackend.settle();
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        TestBackend.settle();
        server = TestBackend.start();
        login(server, "13800000001");
        for (String id : tiersDoneFirst) {
            call("api/task/dolong", "id", id);
        }
        next.run();
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.settle();
        return server;
    }
}
