/*
 * Covers the user's list screens (followed dramas, browse history, watch history, likes and
 * favourites) against the local backend, with a new user logged in before each test. Small helpers
 * seed data through direct backend calls. Each screen is then built and awaited until its grid
 * shows the expected row count. The tests check row order and the intent a tap starts, the empty
 * and refreshed states, load-more paging and its step back after the server stops, favourites edit
 * mode, and that a refresh leaves no stale row on screen.
 */
package com.hjq.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.ui.activity.BingeWatchingActivity;
import com.hjq.demo.ui.activity.BrowseHistoryActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.MyFavoriteActivity;
import com.hjq.demo.ui.activity.MyHistoryActivity;
import com.hjq.demo.ui.activity.MyLikeActivity;
import com.hjq.demo.ui.activity.ShortVideoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import server.BackendServer;

/** Followed dramas, browse and watch history, likes and favourites against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        server = TestBackend.start();
        // The server is new for each test, so this phone's user starts with no history, follows or
        // likes.
        Screens.login(server, "13900000002");
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /**
     * Episode ids encode the drama and the episode as drama*100+episode; for example, watch(4, 2)
     * sends episodesId 402.
     */
    private static void watch(int drama, int episode) throws IOException {
        Screens.call("api/log/add?type=2&videoId=" + drama + "&episodesId=" + (drama * 100 + episode) + "&source=App");
    }

    /**
     * Follows a drama at a plain episode number (ji), with no id encoding.
     */
    private static void follow(int drama, int episode) throws IOException {
        Screens.call("api/log/favorite?action=favorite&type=2&csjVideoId=" + drama + "&ji=" + episode);
    }

    /**
     * Twenty likes split across two dramas. Because i/10 is integer division, i from 0 to 9 gives
     * drama 1 with ids 101 to 110, and i from 10 to 19 gives drama 2 with ids 201 to 210; for
     * example, i=15 gives 101+100+5=206.
     */
    private static void likeTwentyEpisodes() throws IOException {
        for (int i = 0; i < 20; i++) {
            Screens.call("api/like/set?type=2&csjVideoId=" + (1 + i / 10) + "&csjEpisodeId=" + (101 + i / 10 * 100 + i % 10));
        }
    }

    /**
     * Builds the activity through its full lifecycle and waits for the grid count. With rows 0 the
     * wait can end before any reply arrives, so callers that need the empty reply wait again.
     */
    private static <A extends Activity> A open(Class<A> screen, int rows) {
        A activity = Robolectric.buildActivity(screen).setup().get();
        GridView grid = activity.findViewById(R.id.gv_short);
        TestBackend.await(() -> grid.getCount() == rows);
        return activity;
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.gv_short);
    }

    private static SmartRefreshLayout refresh(Activity activity) {
        return activity.findViewById(R.id.rl_status_refresh);
    }

    @Test
    public void followedDramasAndBrowseHistoryOpenTheirRows() throws IOException {
        Screens.startDramaSdk();
        follow(3, 4);
        follow(5, 2);
        watch(4, 2);
        watch(6, 1);
        // Row 1 carries fromgid 3 with ji 4, so the drama followed first is listed second and the
        // latest follow comes first.
        BingeWatchingActivity followed = open(BingeWatchingActivity.class, 2);
        assertEquals(Arrays.asList("宫墙柳", "重生之商业帝国"), Screens.titles(grid(followed)));
        grid(followed).performItemClick(null, 1, 1);
        Screens.idle();
        Intent intent = shadowOf(followed).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(4, 3), Arrays.asList(intent.getIntExtra("ji", -1), intent.getIntExtra("fromgid", -1)));
        // Browse history also puts the latest entry first. Row 0 is the last watch, drama 6 at
        // episode 1, and tapping it opens the short-video screen with those values.
        BrowseHistoryActivity history = open(BrowseHistoryActivity.class, 2);
        assertEquals(Arrays.asList("恋爱进行时", "江湖夜雨"), Screens.titles(grid(history)));
        grid(history).performItemClick(null, 0, 0);
        intent = shadowOf(history).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(6, 1), Arrays.asList(intent.getIntExtra("videoid", -1), intent.getIntExtra("num", -1)));
    }

    @Test
    public void watchHistoryShowsEmptyThenRefreshes() throws IOException {
        MyHistoryActivity screen = open(MyHistoryActivity.class, 0);
        // open() returns at once for zero rows, so waiting for the empty hint proves the empty
        // reply arrived.
        TestBackend.await(() -> hint(screen).equals("暂无数据"));
        watch(1, 3);
        watch(2, 5);
        // Calling onRefresh directly reloads without a pull gesture. Once rows arrive, no TextView
        // in the hint layout is visible, so hint() returns "".
        screen.onRefresh(refresh(screen));
        TestBackend.await(() -> grid(screen).getCount() == 2);
        assertEquals(Arrays.asList("总裁的契约新娘", "逆袭人生"), Screens.titles(grid(screen)));
        assertEquals("", hint(screen));
    }

    @Test
    public void likesLoadMoreAppendsTheNextPage() throws IOException {
        likeTwentyEpisodes();
        // The first page holds 18 of the 20 likes, so load more must append the last two.
        MyLikeActivity screen = open(MyLikeActivity.class, 18);
        screen.onLoadMore(refresh(screen));
        TestBackend.await(() -> grid(screen).getCount() == 20);
    }

    @Test
    public void favouritesLoadMoreStaysOnFavourites() throws IOException {
        follow(1, 1);
        follow(2, 1);
        likeTwentyEpisodes();
        MyFavoriteActivity screen = open(MyFavoriteActivity.class, 2);
        // The user has two follows and twenty likes. Load more must keep listing favourites, so
        // once the loading dialog closes the grid still holds only the two followed dramas.
        screen.onLoadMore(refresh(screen));
        Screens.idle();
        TestBackend.await(() -> !screen.isShowDialog());
        assertEquals(Arrays.asList("总裁的契约新娘", "逆袭人生"), Screens.titles(grid(screen)));
    }

    @Test
    public void failedLoadMoreStepsThePageBack() throws IOException {
        watch(1, 1);
        MyHistoryActivity screen = open(MyHistoryActivity.class, 1);
        server.stop();
        screen.onLoadMore(refresh(screen));
        // page rises to 2 before the request is sent, and it is back to 1 by the time the failure
        // toast appears.
        assertEquals(2, screen.page);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, screen.page);
    }

    @Test
    public void favouritesEditSelectsAllAndDeletesTheSelected() throws IOException {
        follow(1, 1);
        follow(2, 1);
        follow(3, 1);
        MyFavoriteActivity screen = open(MyFavoriteActivity.class, 3);
        TextView selectAll = screen.findViewById(R.id.tv_all);
        screen.findViewById(R.id.ll_edit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bottom).getVisibility());
        // check() builds a new cell view from the adapter, so each call shows the adapter's
        // current selection state rather than an old on-screen view.
        View check = check(screen, 0);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        assertTrue(check(screen, 0).isSelected());
        // With one row selected, the button still shows its select-all label. A tap switches it to
        // the inverse label and selects every row, and a second tap clears them all.
        assertEquals("全选", selectAll.getText().toString());
        selectAll.performClick();
        assertEquals("反选", selectAll.getText().toString());
        assertTrue(check(screen, 1).isSelected() && check(screen, 2).isSelected());
        selectAll.performClick();
        assertFalse(check(screen, 0).isSelected());
        // Selecting rows 0 and 2 and deleting them leaves only row 1, and the backend list call
        // then confirms that a single favourite remains on the server.
        check(screen, 0).performClick();
        check(screen, 2).performClick();
        screen.findViewById(R.id.tv_dele).performClick();
        TestBackend.await(() -> grid(screen).getCount() == 1);
        assertEquals(Collections.singletonList("总裁的契约新娘"), Screens.titles(grid(screen)));
        assertEquals(1, Screens.call("api/log/list?type=favorite").getAsJsonArray("data").size());
        // Leaving edit mode hides the bottom bar and the check marks again.
        screen.findViewById(R.id.ll_dele).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, check(screen, 0).getVisibility());
    }

    @Test
    public void failedLoadMoreStepsThePageBackOnFollowedHistoryAndFavourites() throws IOException {
        follow(1, 1);
        watch(1, 1);
        BingeWatchingActivity followed = open(BingeWatchingActivity.class, 1);
        BrowseHistoryActivity history = open(BrowseHistoryActivity.class, 1);
        MyFavoriteActivity favourites = open(MyFavoriteActivity.class, 1);
        server.stop();
        followed.onLoadMore(refresh(followed));
        history.onLoadMore(refresh(history));
        favourites.onLoadMore(refresh(favourites));
        // Each screen steps its counter back to 1 after the failed load, so the three counters sum
        // to 3. The followed and history screens use pageNumber, and favourites uses page.
        TestBackend.await(() -> followed.pageNumber + history.pageNumber + favourites.page == 3);
    }

    @Test
    public void aRefreshLeavesNoStaleRowToTap() throws IOException {
        follow(2, 1);
        watch(2, 1);
        likeTwentyEpisodes();
        Activity[] screens = {open(BingeWatchingActivity.class, 1), open(BrowseHistoryActivity.class, 1),
                open(MyFavoriteActivity.class, 1), open(MyHistoryActivity.class, 1), open(MyLikeActivity.class, 18)};
        server.stop();
        // The cast requires every one of these screens to implement OnRefreshListener.
        for (Activity screen : screens) {
            ((OnRefreshListener) screen).onRefresh(refresh(screen));
        }
        Screens.idle();
        for (Activity screen : screens) {
            // getChildCount counts laid-out cells, so zero means no stale row is left on screen to
            // tap. The class name in the message shows which screen failed.
            assertEquals(screen.getLocalClassName(), 0, grid(screen).getChildCount());
        }
    }

    private static View check(Activity screen, int position) {
        return grid(screen).getAdapter().getView(position, null, grid(screen)).findViewById(R.id.iv_check);
    }

    /**
     * Returns the text of the first visible TextView in the status layout, or "" when none is
     * visible, which the tests read as the hint being hidden.
     */
    private static String hint(Activity screen) {
        ViewGroup status = screen.findViewById(R.id.hl_browser_hint);
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }
}
