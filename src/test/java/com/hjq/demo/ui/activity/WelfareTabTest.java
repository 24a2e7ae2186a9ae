/*
 * Exercises the welfare tab. A host activity puts WelfareFragment into the window's content view,
 * and each test opens it against a freshly started backend. Before each test, HTTP headers are
 * cleared, the stored user id is reset to 0, and toasts are initialised. Most tests log a user in,
 * open the tab, and wait for the seven-cell calendar. They then click sign-in cells, ad buttons,
 * the turntable, red packets, the exchange or the new-user packet, and check the result through
 * dialogs found by title, toasts and backend calls. The helpers prompt, cell and awaitToast wait
 * for their result instead of reading it once, because the fragment's work finishes after a click
 * returns.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeBean;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.ui.fragment.WelfareFragment;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

import server.BackendServer;

/** The welfare tab in a plain host activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTabTest {

    /**
     * The host returns layout id 0 and places the fragment directly in android.R.id.content.
     */
    public static class Host extends AppActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
            // commitNow makes the fragment's views exist before setup() returns, so open() can
            // look them up at once.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, WelfareFragment.newInstance()).commitNow();
        }

        @Override
        public void initData() {
        }
    }

    private BackendServer server;
    private ActivityController<Host> controller;
    private Host activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Clearing every header drops any token left by an earlier test. The MMKV user id is reset
        // to 0 for the same reason.
        HttpConfig.getInstance().getHeaders().clear();
        MMKV.defaultMMKV().encode("nymaite_userid", 0);
        // ToastUtils is initialised again with a default ToastConfig before each test.
        ToastUtils.init(AppApplication.instance, new ToastConfig());
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void open() {
        controller = Robolectric.buildActivity(Host.class).setup();
        activity = controller.get();
        RecyclerView calendar = view(R.id.rv_signin_money);
        // Seven items in the calendar adapter show that the fragment's first data has arrived.
        TestBackend.await(() -> calendar.getAdapter().getItemCount() == 7);
    }

    private static View cell(RecyclerView list, int position) {
        // A view holder exists only once its row is laid out, so the wait comes before the item
        // view is read.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for a showing prompt with one of these titles. */
    private static Dialog prompt(String... titles) {
        // A one-element array lets the lambda hand the match out. When several showing dialogs
        // match, the last one found is kept.
        Dialog[] found = new Dialog[1];
        TestBackend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView title = dialog.findViewById(R.id.tv_dialog_title);
                // getShownDialogs also keeps dialogs that have since been dismissed, hence the
                // isShowing check. The null check covers dialogs without tv_dialog_title.
                if (dialog.isShowing() && title != null && Arrays.asList(titles).contains(title.getText().toString())) {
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
        // String.valueOf turns the latest toast's CharSequence, or null when there is none, into a
        // String that equals can compare.
        TestBackend.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void calendarSignInPaysTheDayInOrder() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        RecyclerView calendar = view(R.id.rv_signin_money_login);
        // Day 2 clicked before day 1 must be refused with the in-order toast. Day 1 then signs in,
        // the login day count becomes 1, and the cell ends with the claimed text.
        cell(calendar, 1).performClick();
        assertEquals("请按顺序领取", String.valueOf(ShadowToast.getTextOfLatestToast()));
        cell(calendar, 0).performClick();
        awaitToast("签到成功");
        TestBackend.await(() -> "1".contentEquals(((TextView) view(R.id.tv_day_num_login)).getText()));
        assertTrue(((TextView) cell(calendar, 0)).getText().toString().endsWith("已领取"));
    }

    @Test
    public void watchSignNeedsWatchTimeThenOffersAnAgainAd() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        RecyclerView calendar = view(R.id.rv_signin_gold);
        cell(calendar, 0).performClick();
        assertEquals("观看时长不够", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // A TimeBean for this user with a time of 601 is inserted so that the second click passes
        // the watch-time check.
        TimeBean watched = new TimeBean();
        watched.setUserId(SessionUtils.getUserId());
        watched.setTime(601);
        AppApplication.instance.getSession().getTimeBeanDao().insert(watched);
        cell(calendar, 0).performClick();
        // Confirming the sign-in dialog leads to the extra ad, which pays 50 gold.
        confirm(prompt("签到成功"));
        awaitToast("再领成功，获得50金币");
    }

    @Test
    public void watchAdForGoldIsPaidForAVerifiedAd() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        // The ad reward prompt shows 50 gold. Confirming it leads to the extra ad with its own
        // 50-gold toast.
        view(R.id.tv_to_ads_gold).performClick();
        confirm(prompt("恭喜获得50金币"));
        awaitToast("再领成功，获得50金币");
    }

    /** Logged in, the turntable's two ads are watched; gives the choice between spinning and distribution. */
    private Dialog watchTheTurntableAds() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        // Unlocking takes two ads: the up-to-1-yuan prompt and then the 20-gold result. After
        // both, the task-done dialog offers spinning (confirm) or distribution (cancel).
        view(R.id.tv_to_ads_gold1).performClick();
        confirm(prompt("最高1元"));
        confirm(prompt("恭喜获得20金币"));
        return prompt("视频任务已完成");
    }

    /** Unlocks the wheel and starts it spinning; gives the wheel's dialog. */
    private Dialog spin() throws Exception {
        confirm(watchTheTurntableAds());
        Dialog[] wheel = new Dialog[1];
        // The assignment inside the condition keeps the latest dialog in wheel[0] until one
        // containing the start button appears.
        TestBackend.await(() -> (wheel[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.tv_turntable_start) != null);
        LuckyMonkeyPanelView panel = wheel[0].findViewById(R.id.lucky_panel);
        wheel[0].findViewById(R.id.tv_turntable_start).performClick();
        // The helper returns only once the wheel is running, so callers see it mid-spin.
        TestBackend.await(panel::isGameRunning);
        return wheel[0];
    }

    @Test
    public void turntableUnlocksWithTwoAdsThenSpins() throws Exception {
        Dialog wheel = spin();
        LuckyMonkeyPanelView panel = wheel.findViewById(R.id.lucky_panel);
        // After 5 s of main-looper time the wheel has stopped. After 3 s more, a prize or no-prize
        // dialog is showing and the wheel dialog has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(panel.isGameRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        prompt("恭喜抽中", "很遗憾，未中奖");
        assertFalse(wheel.isShowing());
    }

    @Test
    public void leavingWhileTheWheelSpinsShowsNoResult() throws Exception {
        spin();
        // Destroying the host mid-spin must leave neither result dialog showing, even after 8 s of
        // main-looper time.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_dialog_title) != null
                && Arrays.asList("恭喜抽中", "很遗憾，未中奖").contains(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString())));
    }

    @Test
    public void turntableDistributionChoiceCreditsTheDistributionMoney() throws Exception {
        // Cancel chooses distribution: DistributionActivity opens and the backend's distribution
        // revenue becomes 0.50.
        watchTheTurntableAds().findViewById(R.id.tv_dialog_cancel).performClick();
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DistributionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0.50", PlayerSession.call("api/fenxiao/revenue").getAsJsonObject("data").get("allNum").getAsString());

        // A later click on the same turntable button shows the reward dialog with 0.50/元 instead
        // of starting the ads again.
        view(R.id.tv_to_ads_gold1).performClick();
        TextView reward = prompt("恭喜获得奖励").findViewById(R.id.tv_dialog_message);
        assertEquals("0.50/元", reward.getText().toString());
    }

    @Test
    public void likeTaskMarksTheRedPacketDone() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        RecyclerView packets = view(R.id.rv_hongbao);
        // The first red-packet cell runs its like task, and the cell's text ends with the claimed
        // mark once the task is done.
        cell(packets, 0).performClick();
        TestBackend.await(() -> ((TextView) cell(packets, 0)).getText().toString().endsWith("已领取"));
    }

    @Test
    public void exchangeTurnsGoldIntoCash() throws Exception {
        PlayerSession.login(server, "13800000031");
        // Tasks 1, 2 and 3 are completed through the backend before the tab opens, and the tab's
        // gold balance is then expected to read 100.
        for (String id : new String[] {"1", "2", "3"}) {
            PlayerSession.call("api/task/dozan", "id", id);
        }
        // Registers a duration for the gold sound so that ShadowMediaPlayer can prepare and play
        // it during the exchange.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.hjq.demo/" + R.raw.gold_music),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        open();
        TestBackend.await(() -> "100".contentEquals(((TextView) view(R.id.tv_jinbiyue)).getText()));
        view(R.id.tv_duihuan).performClick();
        // Exchanging the 100 gold shows a toast adding 0.01 yuan, and the cash balance then reads
        // 0.01.
        awaitToast("兑换成功，余额+0.01元");
        TestBackend.await(() -> "0.01".contentEquals(((TextView) view(R.id.login_xianjin_num)).getText()));
    }

    @Test
    public void newUserPacketIsClaimedOnce() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        // The new-user block is shown only before the claim. After the 0.3 yuan result it must
        // hide, so it cannot be claimed again.
        TestBackend.await(() -> view(R.id.ll_new_user1).isShown());
        view(R.id.tv_to_weixin_money_login).performClick();
        confirm(prompt("新人专享红包"));
        Dialog result = prompt("领取成功");
        assertEquals("0.3元", ((TextView) result.findViewById(R.id.tv_dialog_message)).getText().toString());
        TestBackend.await(() -> !view(R.id.ll_new_user1).isShown());
    }

    @Test
    public void goWatchAndWithdrawOpenTheirScreens() throws Exception {
        PlayerSession.login(server, "13800000031");
        open();
        view(R.id.tv_to_zhuiju).performClick();
        // Both buttons only start screens: HomeActivity with HomeFragment for watching, and
        // DistributionActivity for withdrawal.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HomeFragment.class, home.getSerializableExtra("fragmentClass"));
        view(R.id.tv_tixian).performClick();
        assertEquals(DistributionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardsNeedLogin() {
        // With no login the tab shows rl_un_login. A reward button opens LoginActivity, and even
        // after the main looper idles no titled dialog appears.
        open();
        assertEquals(View.VISIBLE, view(R.id.rl_un_login).getVisibility());
        view(R.id.tv_to_ads_gold).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_dialog_title) != null));
    }
}
