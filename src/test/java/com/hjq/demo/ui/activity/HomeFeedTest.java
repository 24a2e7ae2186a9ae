/*
 * Robolectric tests of the drama feed on the Home tab: likes, favourites, opening the detail and
 * share screens, and the watch-time rewards, each checked against the backend or the local
 * database. openFeed starts Home through startHome, takes the recorded intent and builds the
 * activity from it. It then polls the fragment manager until the HomeFragment view shows the like
 * count "0" of the first page. The home field it sets is what nextStarted reads started intents
 * from, so openFeed must run first. Database rows that feed the reward logic are inserted before
 * openFeed so the page reads them when it starts.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ch.DaoSession;
import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

/** The drama feed of the Home tab on the drama SDK stand-in, whose first page is drama 1. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private BackendServer server;
    /**
     * Set by openFeed; null until then.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        PreferenceUtils.put(AppApplication.instance, "newuser", false);
        // Both start-up flags are set as in HomeActivityTest, so the start dialogs do not take a
        // logged-in user's first run.
        PreferenceUtils.put(AppApplication.instance, "newuserstatus", 1);
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /** Opens Home on the feed as the app does and waits for the first page's counts. */
    private View openFeed() {
        HomeActivity.startHome(AppApplication.instance);
        home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(AppApplication.instance).getNextStartedActivity()).setup().get();
        // A one-element array, because the lambda cannot assign a local variable.
        View[] feed = new View[1];
        TestBackend.await(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    feed[0] = fragment.getView();
                }
            }
            // Waiting for the count, not just the view, ensures the first page's counts have come
            // from the backend.
            return feed[0] != null && "0".equals(text(feed[0], R.id.tv_dianzan));
        });
        return feed[0];
    }

    private static String text(View feed, int id) {
        View view = feed.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent it finds. getNextStartedActivity
        // removes it from the queue, so each intent is returned once.
        TestBackend.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return started[0];
    }

    private static DaoSession session() {
        return AppApplication.instance.getSession();
    }

    @Test
    public void likesTheEpisodeOnThePage() throws Exception {
        PlayerSession.login(server, "13800000021");
        View feed = openFeed();
        assertEquals("逆袭人生", text(feed, R.id.tv_title));

        feed.findViewById(R.id.iv_dianzan).performClick();
        // Locally the counter goes to 1, and the backend reports episode 101 of drama 1 as liked.
        TestBackend.await(() -> "1".equals(text(feed, R.id.tv_dianzan)));
        assertEquals(1, PlayerSession.call("api/like/num", "csjVideoId", "1", "csjEpisodeId", "101")
                .getAsJsonObject("data").get("isLike").getAsInt());
    }

    @Test
    public void addsAndRemovesTheFavourite() throws Exception {
        PlayerSession.login(server, "13800000022");
        View feed = openFeed();
        feed.findViewById(R.id.iv_shoucang).performClick();
        TestBackend.await(() -> "1".equals(text(feed, R.id.tv_shoucang)));
        // The first favourite on the backend is drama 1.
        assertEquals(1, PlayerSession.call("api/log/list", "page", "1", "pageSize", "10", "type", "favorite")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("gid").getAsInt());

        // A second tap toggles the favourite off again.
        feed.findViewById(R.id.iv_shoucang).performClick();
        TestBackend.await(() -> "0".equals(text(feed, R.id.tv_shoucang)));
    }

    @Test
    public void opensTheDramaDetailAndTheSharePage() throws Exception {
        PlayerSession.login(server, "13800000023");
        View feed = openFeed();
        feed.findViewById(R.id.rl_bottom).performClick();
        Intent detail = nextStarted();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the drama id of the page through "fromgid".
        assertEquals(1, detail.getIntExtra("fromgid", -1));

        feed.findViewById(R.id.ll_share).performClick();
        assertEquals(DistributionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void paysTheNewVideoRewardAndTheWatchTimeTier() throws Exception {
        PlayerSession.login(server, "13800000024");
        // This tier row is stored for the logged-in user before the page opens. After 60 seconds
        // of watching, one reward row and 12 coins are expected in total, covering both the
        // new-video reward and this tier.
        session().getTimeGoldBeanDao().insert(new TimeGoldBean(1, SessionUtils.getUserId(), 60, 1, 10));
        View feed = openFeed();
        // Time is advanced only after tv_doup shows, so the watch timer is already running.
        TestBackend.await(() -> feed.findViewById(R.id.tv_doup).getVisibility() == View.VISIBLE);

        // Advances the paused clock by a minute, which runs the timer ticks in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestBackend.await(() -> session().getGetGoldBeanDao().count() == 1);
        assertEquals(12, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
    }

    /** Equal (zero) tier and reward rows and no watch time stored yet: the repeating task counts from zero. */
    @Test
    public void repeatingTaskCountsWithoutStoredWatchTime() throws Exception {
        PlayerSession.login(server, "13800000025");
        session().getCircularTaskBeanDao().insert(new CircularTaskBean(null, "60", "1", "10", "1"));
        openFeed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds of clock, the repeating task's stored time is at least 5 even though
        // no time was stored before.
        assertTrue(Integer.parseInt(session().getTimeBeanDao().loadAll().get(0).getCircularTime()) >= 5);
    }

    /** Guests see zero counts and their watching counts for no reward. */
    @Test
    public void countsNoWatchTimeForAGuest() {
        // No login, so SessionUtils gives the guest's user id for this row.
        session().getTimeGoldBeanDao().insert(new TimeGoldBean(1, SessionUtils.getUserId(), 3, 1, 10));
        View feed = openFeed();
        assertEquals("0", text(feed, R.id.tv_shoucang));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No time rows are written for a guest, even with a tier row present.
        assertEquals(0, session().getTimeBeanDao().count());
    }
}
