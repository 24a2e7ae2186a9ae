/*
 * Robolectric tests of the episode player against a local backend, all on drama 1 with ten
 * episodes. Each test opens the player at an episode through open(). It then drives the VideoView
 * shadow, dialogs, activity results, the lifecycle or the main-looper clock. Finally it checks the
 * text shown, the video path, backend records, DAO counts in the app session or the analytics
 * logs. setUp clears the session token so each test starts as a guest unless it calls
 * PlayerSession.login. The failing-claim tests replace the server field with the new server that
 * failTheClaimThenGoOn returns.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.txshortvideo.view.SuperShortFoundationVideoView;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import server.BackendServer;

/** The episode player of an own short drama, as the catalogue and the lists open it. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // PlayerSession.token is static and the HttpConfig headers belong to one shared instance,
        // so both must be reset or a login from an earlier test would carry over.
        PlayerSession.token = null;
        HttpConfig.getInstance().getHeaders().remove("token");
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /** Opens drama 1 (10 episodes, 5 free) at this episode number and waits for its list. */
    private ActivityController<ShortVideoActivity> open(int num) {
        Intent intent = new Intent().putExtra("videoid", 1).putExtra("num", num);
        ActivityController<ShortVideoActivity> controller =
                Robolectric.buildActivity(ShortVideoActivity.class, intent).setup();
        // A non-empty title shows the episode list has loaded, and the tests rely on that before
        // touching the player.
        TestBackend.await(() -> !text(controller.get(), R.id.tv_title).isEmpty());
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static VideoView video(Activity activity) {
        return activity.findViewById(R.id.video_view);
    }

    @Test
    public void opensTheDramaAtTheGivenEpisodeAndPlaysIt() {
        ShortVideoActivity activity = open(2).get();
        assertEquals("逆袭人生", text(activity, R.id.tv_title));
        // Episode numbers are 1-based on screen and in the path; num 2 gives the text for episode
        // 2 of 10 and plays /media/1/2.mp4.
        assertTrue(text(activity, R.id.tv_episode).startsWith("第2集 · 共10集"));
        assertTrue(shadowOf(video(activity)).getVideoPath().endsWith("/media/1/2.mp4"));
        assertTrue(video(activity).isPlaying());
    }

    @Test
    public void theChooserSwitchesEpisodes() {
        ShortVideoActivity activity = open(1).get();
        activity.findViewById(R.id.tv_choose).performClick();
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.gl_episodes);
        // The chooser has one cell per episode, so grid child 3 (counting from 0) is episode 4.
        assertEquals(10, grid.getChildCount());
        grid.getChildAt(3).performClick();
        assertTrue(text(activity, R.id.tv_episode).startsWith("第4集"));
        assertTrue(shadowOf(video(activity)).getVideoPath().endsWith("/media/1/4.mp4"));
    }

    @Test
    public void anEndedEpisodeGoesOnToTheNextWhenTheSettingSaysSo() {
        // With playerJumpStatus set to "1", the completion of episode 3 moves on to episode 4.
        MMKV.defaultMMKV().encode("playerJumpStatus", "1");
        ShortVideoActivity activity = open(3).get();
        shadowOf(video(activity)).getOnCompletionListener().onCompletion(null);
        assertTrue(text(activity, R.id.tv_episode).startsWith("第4集"));
        assertTrue(shadowOf(video(activity)).getVideoPath().endsWith("/media/1/4.mp4"));
    }

    @Test
    public void anEndedEpisodeStaysWithoutTheSetting() {
        ShortVideoActivity activity = open(3).get();
        shadowOf(video(activity)).getOnCompletionListener().onCompletion(null);
        assertTrue(text(activity, R.id.tv_episode).startsWith("第3集"));
    }

    @Test
    public void likeAndFavouriteReachTheBackend() throws Exception {
        PlayerSession.login(server, "13800000001");
        ShortVideoActivity activity = open(1).get();
        activity.findViewById(R.id.tv_like).performClick();
        TestBackend.await(() -> text(activity, R.id.tv_like).equals("赞 1"));
        assertTrue(activity.findViewById(R.id.tv_like).isSelected());
        // Episode 1 of drama 1 has episodesId 101, which is why the backend's like state is read
        // back with those ids.
        assertEquals(1, PlayerSession.call("api/like/num", "csjVideoId", "1", "csjEpisodeId", "101")
                .getAsJsonObject("data").get("isLike").getAsInt());

        activity.findViewById(R.id.tv_favorite).performClick();
        TestBackend.await(() -> text(activity, R.id.tv_favorite).equals("收藏 1"));
        assertEquals(1, PlayerSession.call("api/log/list", "type", "favorite")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("gid").getAsInt());
        // A second tap on favourite removes the favourite both on screen and in the backend list.
        activity.findViewById(R.id.tv_favorite).performClick();
        TestBackend.await(() -> text(activity, R.id.tv_favorite).equals("收藏 0"));
        assertEquals(0, PlayerSession.call("api/log/list", "type", "favorite").getAsJsonArray("data").size());
    }

    @Test
    public void eachShownEpisodeIsLoggedAsTheDramasPlace() throws Exception {
        PlayerSession.login(server, "13800000001");
        ShortVideoActivity activity = open(3).get();
        // The condition wraps the checked exception in an AssertionError so the lambda can call
        // the backend; the wait ends when exactly one watch-log entry exists.
        TestBackend.await(() -> {
            try {
                return PlayerSession.call("api/log/list", "type", "log").getAsJsonArray("data").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, PlayerSession.call("api/log/list", "type", "log")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("episode").getAsInt());
    }

    @Test
    public void sixtySecondsWatchedClaimTheFirstTier() throws Exception {
        PlayerSession.login(server, "13800000001");
        PlayerSession.storeTiers();
        ShortVideoActivity activity = open(1).get();
        // The count shows the gold of the next tier due, 10 for the 60 s tier; after 61 s that
        // tier is claimed, the count moves on to 30 for the 300 s tier, and the backend holds 10
        // gold.
        assertEquals("10", text(activity, R.id.tv_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestBackend.await(() -> text(activity, R.id.tv_num).equals("30"));
        assertEquals(10, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
        assertEquals(1, AppApplication.instance.getSession().getGetGoldBeanDao().count());
    }

    /** Plays episode 1 until its claim fails offline, then episode 2 with the stand-in back. */
    private ShortVideoActivity failTheClaimThenPlayEpisodeTwo(int seconds, String... tiersDoneFirst) throws Exception {
        ShortVideoActivity activity = open(1).get();
        // Scrolling the video list to position 1 moves from episode 1 to episode 2.
        server = PlayerSession.failTheClaimThenGoOn(server, seconds, () -> ((SuperShortFoundationVideoView)
                activity.findViewById(R.id.super_short_video_view_play_fragment)).scrollToPosition(1), tiersDoneFirst);
        return activity;
    }

    @Test
    public void aFailedWatchTimeClaimIsMadeAgainOnTheNextEpisode() throws Exception {
        PlayerSession.login(server, "13800000001");
        PlayerSession.storeTiers();
        // With the 60 s claim failing while the server is down, the backend still ends with one
        // recorded claim and the count shows the next tier (30) after a second of episode 2.
        ShortVideoActivity activity = failTheClaimThenPlayEpisodeTwo(60);
        assertEquals(1, AppApplication.instance.getSession().getGetGoldBeanDao().count());
        assertEquals("30", text(activity, R.id.tv_num));
    }

    @Test
    public void aFailedRepeatingRewardIsAskedAgainOnTheNextEpisode() throws Exception {
        PlayerSession.login(server, "13800000001");
        PlayerSession.storeRepeatingTask();
        // Tiers "1", "2" and "3" are marked done through dolong before the next clip plays; the
        // repeating 3 s task then shows +20.
        ShortVideoActivity activity = failTheClaimThenPlayEpisodeTwo(3, "1", "2", "3");
        assertEquals("+20", text(activity, R.id.tv_add_money));
    }

    @Test
    public void aGuestCountsNoWatchTime() {
        PlayerSession.storeTiers();
        ShortVideoActivity activity = open(1).get();
        // Even after 61 s a guest stores no TimeBean rows, and the gold count stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, AppApplication.instance.getSession().getTimeBeanDao().count());
        assertEquals("", text(activity, R.id.tv_num));
    }

    @Test
    public void aLockedEpisodeOpensLockActivityAndACancelGoesBack() {
        // Episode 6 is past the free ones, so opening it starts LockActivity, stops playback and
        // shows the lock view.
        ShortVideoActivity activity = open(6).get();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(106, lock.getIntExtra("mEpisodesId", 0));
        // mPosition counts from 0, so episode 6 is position 5, and its episodesId is 106.
        assertEquals(5, lock.getIntExtra("mPosition", -1));
        assertEquals(2, lock.getIntExtra("jsnum", 0));
        assertFalse(video(activity).isPlaying());
        assertTrue(activity.findViewById(R.id.tv_lock).isShown());

        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK,
                new Intent().putExtra("success", false).putExtra("num", lock.getIntExtra("UpPostion", 0)));
        assertTrue(text(activity, R.id.tv_episode).startsWith("第1集"));
        assertTrue(video(activity).isPlaying());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUnlockReopensThePlayerAtThatEpisode() throws Exception {
        PlayerSession.login(server, "13800000001");
        ShortVideoActivity activity = open(6).get();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        PlayerSession.call("api/video/unlock", "videoId", "1", "episodesId", "106", "transId", "ad-1");
        // After the backend unlock, a success result with num 5 makes the player finish and start
        // itself again; the reopened player plays episode 6.
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, new Intent().putExtra("success", true).putExtra("num", 5));
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), again.getComponent().getClassName());
        ShortVideoActivity reopened = Robolectric.buildActivity(ShortVideoActivity.class, again).setup().get();
        TestBackend.await(() -> video(reopened).isPlaying());
        assertTrue(shadowOf(video(reopened)).getVideoPath().endsWith("/media/1/6.mp4"));
    }

    @Test
    public void leavingReportsTheEpisodeGivenUpOn() {
        ActivityController<ShortVideoActivity> controller = open(4);
        // Running the lifecycle through to destroy produces an episode_skip_analysis log under the
        // MobclickAgent tag with giveUpNum=4 for episode 4.
        controller.pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.contains("episode_skip_analysis") && log.msg.contains("giveUpNum=4")));
    }

    @Test
    public void leavingWhenTheEpisodesCouldNotLoadStillReports() {
        server.stop();
        // With the server stopped and no num extra, the episode list never loads, yet destroying
        // the player still logs giveUpNum=1.
        Robolectric.buildActivity(ShortVideoActivity.class, new Intent().putExtra("videoid", 1)).setup().destroy();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.contains("episode_skip_analysis") && log.msg.contains("giveUpNum=1")));
    }

    @Test
    public void aRecreatedPlayerOpensTheSameEpisode() {
        ActivityController<ShortVideoActivity> controller = open(4);
        // After recreate() the new instance opens episode 4 again and plays /media/1/4.mp4, so the
        // episode position survives recreation.
        controller.recreate();
        TestBackend.await(() -> text(controller.get(), R.id.tv_episode).startsWith("第4集"));
        assertTrue(shadowOf(video(controller.get())).getVideoPath().endsWith("/media/1/4.mp4"));
    }
}
