/*
 * Drives the recommended short-video feed under Robolectric. A host activity adds
 * ShortVideoPlayFragment to its layout, and each test opens that host against a backend server
 * started in setUp. The tests then check playback, paging, the whole-drama link, likes, favourites
 * and gold rewards through the views and PlayerSession calls. setUp clears the session token in
 * PlayerSession and in the shared HttpConfig headers, so an earlier login is not carried over.
 * Tests that need a user call PlayerSession.login before open().
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.txshortvideo.view.ShortVideoPlayFragment;
import com.hjq.demo.txshortvideo.view.SuperShortVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The recommended feed, in a plain host standing in for the home screen's pager. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPlayFragmentTest {

    /**
     * The host uses the short-video activity layout only for its fl_short_video container, and the
     * fragment is attached there.
     */
    public static class Host extends AppActivity {

        @Override
        public int getLayoutId() {
            return R.layout.short_video_activity;
        }

        @Override
        public void initView() {
            // commitNow makes the fragment's views exist before setup() returns, so open() can
            // find the feed view by id straight away.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_short_video, new ShortVideoPlayFragment()).commitNow();
        }

        @Override
        public void initData() {
        }
    }

    private BackendServer server;
    private Host host;
    private SuperShortVideoView feed;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token is cleared in both places it is held here, so a login from an earlier test
        // cannot leak into this one.
        PlayerSession.token = null;
        HttpConfig.getInstance().getHeaders().remove("token");
    }

    @After
    public void tearDown() {
        // As an @After method this runs after every test, including ones whose assertions failed.
        TestBackend.settle();
    }

    private void open() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        feed = host.findViewById(R.id.super_short_video_view_play_fragment);
        // Position 0 means the feed has settled on its first clip, and every test starts from
        // there.
        TestBackend.await(() -> feed.getCurrentPosition() == 0);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheFirstClipAndTheNextWhenItEnds() {
        open();
        VideoView video = host.findViewById(R.id.video_view);
        // The path must end in /media/<one digit>/<1 to 5>.mp4, for example .../media/3/2.mp4. The
        // regex pins the shape of the path, not which clip was chosen.
        assertTrue(shadowOf(video).getVideoPath().matches(".*/media/\\d/[1-5]\\.mp4"));
        assertTrue(video.isPlaying());
        // The shadow's completion listener is fired by hand as if the clip had ended, and the feed
        // must then move to position 1.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(1, feed.getCurrentPosition());
    }

    @Test
    public void nearingTheEndLoadsTheNextPage() {
        open();
        // Scrolling to 8 first brings the feed near its end so the next page is requested.
        // Position 15 can only hold once that page has arrived, so the scroll to 15 is repeated
        // inside the wait.
        feed.scrollToPosition(8);
        TestBackend.await(() -> {
            feed.scrollToPosition(15);
            return feed.getCurrentPosition() == 15;
        });
    }

    @Test
    public void theWholeDramaButtonOpensItsEpisodes() throws Exception {
        open();
        // The whole-drama button must start ShortVideoActivity with the clip's id in the videoid
        // extra.
        host.findViewById(R.id.tv_detail).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), intent.getComponent().getClassName());
        String title = text(R.id.tv_title);
        int videoId = intent.getIntExtra("videoid", 0);
        // The title on screen must equal the one the backend returns for that id. getIntExtra
        // gives 0 if the extra is missing.
        assertEquals(title, PlayerSession.call("api/video/detail", "videoId", "" + videoId)
                .getAsJsonObject("data").get("title").getAsString());
    }

    @Test
    public void likeAndFavouriteReachTheBackend() throws Exception {
        // The login comes before open() so that the like and favourite clicks are made as this
        // user.
        PlayerSession.login(server, "13800000001");
        open();
        host.findViewById(R.id.tv_like).performClick();
        // The selected state shows each click has gone through, and afterwards the backend must
        // list exactly one like and one favourite.
        TestBackend.await(() -> host.findViewById(R.id.tv_like).isSelected());
        host.findViewById(R.id.tv_favorite).performClick();
        TestBackend.await(() -> host.findViewById(R.id.tv_favorite).isSelected());
        assertEquals(1, PlayerSession.call("api/like/list").getAsJsonArray("data").size());
        assertEquals(1, PlayerSession.call("api/log/list", "type", "favorite").getAsJsonArray("data").size());
    }

    @Test
    public void aNewClipPaysTheLoggedInUserItsGold() throws Exception {
        PlayerSession.login(server, "13800000001");
        open();
        // When tv_doup becomes visible, the reward for the new clip has been shown. It must read
        // +2, and the user's goldCoin on the backend must be 2.
        TestBackend.await(() -> host.findViewById(R.id.tv_doup).getVisibility() == View.VISIBLE);
        assertEquals("+2", text(R.id.tv_add_money));
        assertEquals(2, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
    }

    /** Plays until the claim fails offline, then the next clip with the stand-in back. */
    private void failTheClaimThenPlayTheNextClip(int seconds, String... tiersDoneFirst) throws Exception {
        open();
        // The helper hands back a server, which replaces the field so that later calls and
        // tearDown use that one.
        server = PlayerSession.failTheClaimThenGoOn(server, seconds, () -> feed.scrollToPosition(1), tiersDoneFirst);
    }

    @Test
    public void aFailedWatchTimeClaimIsMadeAgainOnTheNextClip() throws Exception {
        PlayerSession.login(server, "13800000001");
        // storeTiers runs before the feed opens. After the failed claim and the next clip, exactly
        // one GetGoldBean row is expected.
        PlayerSession.storeTiers();
        failTheClaimThenPlayTheNextClip(60);
        assertEquals(1, AppApplication.instance.getSession().getGetGoldBeanDao().count());
    }

    @Test
    public void aFailedRepeatingRewardIsAskedAgainOnTheNextClip() throws Exception {
        PlayerSession.login(server, "13800000001");
        PlayerSession.storeRepeatingTask();
        // Tiers 1, 2 and 3 are passed as already done, so the reward asked for again on the next
        // clip is expected to show +20.
        failTheClaimThenPlayTheNextClip(3, "1", "2", "3");
        assertEquals("+20", text(R.id.tv_add_money));
    }
}
