package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** The welfare tab, hosted as HomeActivity hosts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {

    public static class Host extends AppActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, WelfareFragment.newInstance()).commitNow();
        }

        @Override
        public void initData() {
        }
    }

    private BackendServer server;
    private String token;
    private Host activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        com.bytedance.sdk.commonsdk.biz.proguard.ge.a.f().getHeaders().clear();
        MMKV.defaultMMKV().encode("nymaite_userid", 0);
        ToastUtils.init(AppApplication.instance, new ToastConfig());
    }

    /** Logs in through the backend and stores the session the way LoginActivity does. */
    private void login() throws Exception {
        call("api/sms/send", "phone", "13800000001", "event", "mobilelogin");
        JsonObject data = call("api/user/mobilelogin", "phone", "13800000001", "code", server.lastCode("13800000001"));
        token = data.get("token").getAsString();
        MMKV.defaultMMKV().encode("nymaite_userid", data.get("userId").getAsInt());
        PreferenceUtils.put(AppApplication.instance, "isLogin", 1);
        PreferenceUtils.put(AppApplication.instance, "nymaite_token", token);
        com.bytedance.sdk.commonsdk.biz.proguard.ge.a.f().b("token", token);
    }

    private JsonObject call(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(System.getProperty("app.host") + "/" + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = HttpClient.client().newCall(request.build()).execute()) {
            JsonObject reply = HttpClient.gson().fromJson(response.body().string(), JsonObject.class);
            return reply.get("data") != null && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void open() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView calendar = view(R.id.rv_signin_money);
        TestBackend.await(() -> calendar.getAdapter().getItemCount() == 7);
    }

    private static View cell(RecyclerView list, int position) {
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The showing prompt whose confirm button is there, once its title is one of these. */
    private static Dialog prompt(String... titles) {
        Dialog[] found = new Dialog[1];
        TestBackend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView title = dialog.findViewById(R.id.tv_dialog_title);
                if (dialog.isShowing() && title != null && java.util.Arrays.asList(titles).contains(title.getText().toString())) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private static void awaitToast(String text) {
        TestBackend.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void calendarSignInPaysTheDayInOrder() throws Exception {
        login();
        open();
        RecyclerView calendar = view(R.id.rv_signin_money_login);
        cell(calendar, 1).performClick();
        assertEquals("请按顺序领取", String.valueOf(ShadowToast.getTextOfLatestToast()));
        cell(calendar, 0).performClick();
        awaitToast("签到成功");
        TestBackend.await(() -> "1".contentEquals(((TextView) view(R.id.tv_day_num_login)).getText()));
        assertTrue(((TextView) cell(calendar, 0)).getText().toString().endsWith("已领取"));
    }

    @Test
    public void watchSignNeedsWatchTimeThenOffersAnAgainAd() throws Exception {
        login();
        open();
        RecyclerView calendar = view(R.id.rv_signin_gold);
        cell(calendar, 0).performClick();
        assertEquals("观看时长不够", String.valueOf(ShadowToast.getTextOfLatestToast()));
        TimeBean watched = new TimeBean();
        watched.setUserId(MMKV.defaultMMKV().getInt("nymaite_userid", 0) + "");
        watched.setTime(601);
        AppApplication.instance.getSession().getTimeBeanDao().insert(watched);
        cell(calendar, 0).performClick();
        confirm(prompt("签到成功"));
        awaitToast("再领成功，获得50金币");
    }

    @Test
    public void watchAdForGoldIsPaidForAVerifiedAd() throws Exception {
        login();
        open();
        view(R.id.tv_to_ads_gold).performClick();
        confirm(prompt("恭喜获得50金币"));
        awaitToast("再领成功，获得50金币");
    }

    @Test
    public void turntableUnlocksWithTwoAdsThenSpins() throws Exception {
        login();
        open();
        view(R.id.tv_to_ads_gold1).performClick();
        confirm(prompt("最高1元"));
        confirm(prompt("恭喜获得20金币"));
        confirm(prompt("视频任务已完成"));
        Dialog[] wheel = new Dialog[1];
        TestBackend.await(() -> (wheel[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.tv_turntable_start) != null);
        wheel[0].findViewById(R.id.tv_turntable_start).performClick();
        TestBackend.await(() -> ((com.hjq.demo.widget.lucky.LuckyMonkeyPanelView) wheel[0].findViewById(R.id.lucky_panel)).isGameRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        prompt("恭喜抽中", "很遗憾，未中奖");
        assertTrue(!wheel[0].isShowing());
    }

    @Test
    public void likeTaskMarksTheRedPacketDone() throws Exception {
        login();
        open();
        RecyclerView packets = view(R.id.rv_hongbao);
        cell(packets, 0).performClick();
        TestBackend.await(() -> ((TextView) cell(packets, 0)).getText().toString().endsWith("已领取"));
    }

    @Test
    public void exchangeTurnsGoldIntoCash() throws Exception {
        login();
        for (String id : new String[] {"1", "2", "3"}) {
            call("api/task/dozan", "id", id);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.hjq.demo/" + R.raw.gold_music),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        open();
        TestBackend.await(() -> "100".contentEquals(((TextView) view(R.id.tv_jinbiyue)).getText()));
        view(R.id.tv_duihuan).performClick();
        awaitToast("兑换成功，余额+0.01元");
        TestBackend.await(() -> "0.01".contentEquals(((TextView) view(R.id.login_xianjin_num)).getText()));
    }

    @Test
    public void newUserPacketIsClaimedOnce() throws Exception {
        login();
        open();
        TestBackend.await(() -> view(R.id.ll_new_user1).isShown());
        view(R.id.tv_to_weixin_money_login).performClick();
        confirm(prompt("新人专享红包"));
        Dialog result = prompt("领取成功");
        assertEquals("0.3元", ((TextView) result.findViewById(R.id.tv_dialog_message)).getText().toString());
        TestBackend.await(() -> !view(R.id.ll_new_user1).isShown());
    }

    @Test
    public void goWatchAndWithdrawOpenTheirScreens() throws Exception {
        login();
        open();
        view(R.id.tv_to_zhuiju).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HomeFragment.class, home.getSerializableExtra("fragmentClass"));
        view(R.id.tv_tixian).performClick();
        assertEquals(DistributionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardsNeedLogin() {
        open();
        assertEquals(View.VISIBLE, view(R.id.rl_un_login).getVisibility());
        view(R.id.tv_to_ads_gold).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_dialog_title) != null));
    }
}
