package com.hjq.demo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** What the list-screen tests share: backend calls as a user, a fragment host, the grid's texts. */
final class Screens {

    private static String token = "";

    /** Logs a new user in through the SMS code, for the app (global header) and for {@link #call}. */
    static void login(BackendServer server, String phone) throws IOException {
        call("api/sms/send?phone=" + phone);
        token = call("api/user/mobilelogin?phone=" + phone + "&code=" + server.lastCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        HttpConfig.getInstance().addHeader("token", token);
    }

    /** A backend call as the logged-in user; fails unless the reply is code 1. */
    static JsonObject call(String pathAndQuery) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("app.host") + "/" + pathAndQuery)
                .header("token", token).build();
        try (Response response = HttpClient.client().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 1) {
                throw new AssertionError(pathAndQuery + ": " + reply);
            }
            return reply;
        }
    }

    static void startDramaSdk() {
        DJXSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting.json", new DJXSdkConfig.Builder().build());
        DJXSdk.start((success, message, error) -> { });
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The titles the grid shows, in order. */
    static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        return host;
    }

    /** A plain screen that holds one fragment, as the home screen does. */
    public static final class Host extends AppActivity {

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fl_container);
            setContentView(container);
        }

        @Override
        public void initData() {
        }
    }
}
