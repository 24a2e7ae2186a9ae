/*
 * Drives AliAUIEpisodePlayerActivity under Robolectric against a backend started fresh for each
 * test, opening drama 1 at a chosen episode. The tests check playback, like and favourite
 * requests, the hand-off to LockActivity at a locked episode, and the watch-time coin tiers. setUp
 * starts the server and clears any token held by PlayerSession or set as the HTTP "token" header,
 * so each test starts logged out and logs in itself when it needs a user. open builds the activity
 * with the "videoid" and "num" extras and returns once the title has text, and every test waits on
 * that before touching the screen.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.sdk.commonsdk.biz.proguard.id.CircularTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.GetGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.id.TimeGoldBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

/** The episode-list player, started at an episode number of drama 1 (10 episodes, 5 free). */
@RunWith(RobolectricTestRunner.class)
public class AliAUIEpisodePlayerActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token is kept in two places, PlayerSession and the shared HttpConfig headers; both
        // are cleared so a login from an earlier test cannot carry into this one.
        PlayerSession.token = null;
        HttpConfig.getInstance().getHeaders().remove("token");
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private AliAUIEpisodePlayerActivity open(int num) {
        Intent intent = new Intent().putExtra("videoid", 1).putExtra("num", num);
        AliAUIEpisodePlayerActivity activity =
                Robolectric.buildActivity(AliAUIEpisodePlayerActivity.class, intent).setup().get();
        // open returns only once tv_title has text, so callers see the screen after its episode
        // data has been applied; open(2), for example, shows episode 2's title.
        TestBackend.await(() -> !text(activity, R.id.tv_title).isEmpty());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static VideoView video(Activity activity) {
        return activity.findViewById(R.id.video_view);
    }

    @Test
    public void loadsTheEpisodeListAndPlaysTheGivenEpisode() {
        AliAUIEpisodePlayerActivity activity = open(2);
        assertEquals("逆袭人生   第2集", text(activity, R.id.tv_title));
        // The video path ends in /media/<drama>/<episode>.mp4, so here it points at drama 1,
        // episode 2.
        assertTrue(shadowOf(video(activity)).getVideoPath().endsWith("/media/1/2.mp4"));
        assertTrue(video(activity).isPlaying());
    }

    @Test
    public void playLikeAndFavouriteReachTheBackend() throws Exception {
        PlayerSession.login(server, "13800000001");
        AliAUIEpisodePlayerActivity activity = open(3);
        activity.findViewById(R.id.tv_like).performClick();
        activity.findViewById(R.id.tv_favorite).performClick();
        TestBackend.await(() -> {
            try {
                // PlayerSession.call throws checked exceptions, which this condition lambda cannot
                // throw, so they are wrapped in AssertionError. The condition holds once the
                // favourite log and the like list each have exactly one entry.
                return PlayerSession.call("api/log/list", "type", "favorite").getAsJsonArray("data").size() == 1
                        && PlayerSession.call("api/like/list").getAsJsonArray("data").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Opening the player also writes a play-log entry, and its episode is 3, the number passed
        // to open.
        assertEquals(3, PlayerSession.call("api/log/list", "type", "log")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("episode").getAsInt());
    }

    @Test
    public void aLockedEpisodeAsksLockActivityAndActsOnItsAnswer() throws Exception {
        PlayerSession.login(server, "13800000001");
        AliAUIEpisodePlayerActivity activity = open(5);
        // Episode 5 is the last free one, so completing it leads to locked episode 6. The player
        // then starts LockActivity with these extras and stops playback.
        shadowOf(video(activity)).getOnCompletionListener().onCompletion(null);
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(106, lock.getIntExtra("mEpisodesId", 0));
        assertEquals(5, lock.getIntExtra("mPosition", -1));
        assertFalse(video(activity).isPlaying());

        // A result of success=false leaves the path on 5.mp4, the episode that just finished,
        // instead of advancing.
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, new Intent().putExtra("success", false));
        assertTrue(shadowOf(video(activity)).getVideoPath().endsWith("/media/1/5.mp4"));

        shadowOf(video(activity)).getOnCompletionListener().onCompletion(null);
        lock = shadowOf(activity).getNextStartedActivity();
        // The backend unlock is made before success=true is delivered. When the player reacts,
        // episode 6 is already unlocked and the test waits until 6.mp4 is playing.
        PlayerSession.call("api/video/unlock", "videoId", "1", "episodesId", "106", "transId", "ad-1");
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, new Intent().putExtra("success", true));
        TestBackend.await(() -> video(activity).isPlaying());
        assertTrue(shadowOf(video(activity)).getVideoPath().endsWith("/media/1/6.mp4"));
    }

    @Test
    public void sixtySecondsWatchedClaimTheFirstTier() throws Exception {
        PlayerSession.login(server, "13800000001");
        PlayerSession.storeTiers();
        AliAUIEpisodePlayerActivity activity = open(1);
        assertEquals("可得10金币", text(activity, R.id.tv_slide_money_d));
        // Advancing the main looper by 61 s of watch time claims the first tier. The label moves
        // from 10 to the next tier's 30 coins, and the backend balance becomes 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TestBackend.await(() -> text(activity, R.id.tv_slide_money_d).equals("可得30金币"));
        assertEquals(10, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
    }

    @Test
    public void aTierClaimThatFailsIsClaimedAgainAtTheNextEpisode() throws Exception {
        PlayerSession.login(server, "13800000001");
        PlayerSession.storeTiers();
        AliAUIEpisodePlayerActivity activity = open(1);
        // The 61 s credited by playOffline are claimed while the backend call fails. Completing
        // the episode and idling 2 s leads to the same end state as the online test: a 30-coin
        // label and 10 coins on the backend.
        PlayerSession.playOffline(61);
        shadowOf(video(activity)).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.await(() -> text(activity, R.id.tv_slide_money_d).equals("可得30金币"));
        assertEquals(10, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
    }

    @Test
    public void onceEveryTierIsClaimedTheRepeatingTaskCountsDown() throws Exception {
        PlayerSession.login(server, "13800000001");
        String userId = SessionUtils.getUserId();
        // Seeds the local DAOs directly with one tier and a matching claimed-gold row for this
        // user, so no timed tier is left to claim.
        AppApplication.instance.getSession().getTimeGoldBeanDao().insert(new TimeGoldBean(1, userId, 60, 1, 10));
        AppApplication.instance.getSession().getGetGoldBeanDao().insert(new GetGoldBean(null, userId, "1", 1, 10, 0, "1"));
        CircularTaskBean task = new CircularTaskBean();
        task.setTime("300");
        task.setNum("1");
        task.setGold("20");
        task.setStatus("1");
        // With every tier claimed, the repeating task (gold "20") is what the label shows.
        AppApplication.instance.getSession().getCircularTaskBeanDao().insert(task);
        AliAUIEpisodePlayerActivity activity = open(1);
        assertEquals("可得20金币", text(activity, R.id.tv_slide_money_d));
    }
}
