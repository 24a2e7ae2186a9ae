/*
 * Runs the catalogue fragment inside a bare host activity against the local test backend. The
 * backend is restarted before each test and drained after it, so no reply leaks into the next
 * test. open() waits until the grid shows seven cells and the category bar five tabs, then idles
 * so the views lay out. The tests cover category filtering, refresh and load-more failures after
 * the server stops, the category popup, the continue-watching dialog seeded by backend calls as a
 * logged-in user, grid taps that open player screens, and the search entries on the recommend
 * fragment.
 */
package com.hjq.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.activity.ShortVideoActivity;
import com.hjq.demo.ui.fragment.RecommendFragment;
import com.hjq.demo.ui.fragment.ShortPlayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import server.BackendServer;

/** The catalogue (ShortPlayFragment, also inside RecommendFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Kept so a test can stop it to force network failures, or read the SMS code it issued when
     * logging in.
     */
    private BackendServer server;
    private Screens.Host host;
    private ShortPlayFragment catalog;
    private GridView grid;

    @Before
    public void setUp() throws IOException {
        // Stops any earlier server, starts one on a free port and points the app.host property at
        // it.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Waits until OkHttp has no running or queued calls and their replies have run on the main
        // looper.
        TestBackend.settle();
    }

    private void open() {
        catalog = ShortPlayFragment.newInstance();
        host = Screens.host(catalog);
        grid = host.findViewById(R.id.gv_short);
        RecyclerView tabs = host.findViewById(R.id.rv_title);
        // Waits on both the grid and the tab adapter so that neither list is still empty when a
        // test reads it.
        TestBackend.await(() -> grid.getCount() == 7 && tabs.getAdapter().getItemCount() == 5);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out its
        // children, so the looper is idled before tests read the tabs.
        Screens.idle();
    }

    @Test
    public void categoriesFilterTheGridAndTheFirstPageFeedsTheMarquee() {
        open();
        ViewGroup marquee = host.findViewById(R.id.marqueeView);
        // The marquee holds one child per first-page title, which matches the seven grid cells.
        assertEquals(7, marquee.getChildCount());
        assertEquals("逆袭人生", ((TextView) marquee.getChildAt(0)).getText().toString());
        RecyclerView tabs = host.findViewById(R.id.rv_title);
        assertEquals("古装", ((TextView) tabs.findViewHolderForAdapterPosition(4).itemView).getText().toString());
        // Tapping the fifth tab (position 4) reloads the grid for that category, and the test
        // expects two matches.
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        TestBackend.await(() -> grid.getCount() == 2);
        assertEquals(Arrays.asList("江湖夜雨", "宫墙柳"), Screens.titles(grid));
    }

    /** A pull to refresh empties the grid at once, and a failed reload leaves it empty, so no stale cell can be tapped. */
    @Test
    public void aRefreshEmptiesTheGridAtOnce() {
        open();
        // With the server stopped, the refresh request fails. The grid must already be empty right
        // after onRefresh returns, before any reply comes back.
        server.stop();
        catalog.onRefresh(host.findViewById(R.id.rl_status_refresh));
        assertEquals(0, grid.getCount());
        // settle lets the failing call finish and its callback run, and the grid must still be
        // empty afterwards.
        TestBackend.settle();
        assertEquals(0, grid.getCount());
    }

    @Test
    public void aFailedLoadMoreStepsThePageBack() {
        open();
        server.stop();
        // onLoadMore raises page from 1 to 2 before it sends the request. Once the request fails
        // against the stopped server, the fragment steps page back to 1.
        catalog.onLoadMore(host.findViewById(R.id.rl_status_refresh));
        assertEquals(2, catalog.page);
        TestBackend.await(() -> catalog.page == 1);
    }

    @Test
    public void categoryPickerSelectsTheTappedCategory() {
        open();
        // The more button opens a popup of categories, and Robolectric records the latest popup
        // window on the application shadow.
        host.findViewById(R.id.tv_gengduo).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup labels = picker.getContentView().findViewById(R.id.lv_category);
        assertEquals(5, labels.getChildCount());
        // Picking the fourth label must dismiss the popup and filter the grid to that category's
        // two titles.
        labels.getChildAt(3).performClick();
        assertFalse(picker.isShowing());
        TestBackend.await(() -> grid.getCount() == 2);
        assertEquals(Arrays.asList("总裁的契约新娘", "恋爱进行时"), Screens.titles(grid));
    }

    @Test
    public void continueWatchingOffersTheLastEpisodeAndOpensIt() throws IOException {
        // Logs in a new user, then records a type 2 watch of video 2 at episode id 203. That id
        // uses the same drama*100+episode form as the watch helper in ListScreensTest, so the
        // dialog and the intent both expect episode 3.
        Screens.login(server, "13800000001");
        Screens.call("api/log/add?type=2&videoId=2&episodesId=203&source=App");
        // Starts the drama SDK before the fragment opens, as in the other tests here that end on
        // the drama detail screen.
        Screens.startDramaSdk();
        open();
        // Checks for the title view as well as for a dialog, so that some other dialog being the
        // latest one does not end the wait.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("总裁的契约新娘", ((TextView) dialog.findViewById(R.id.tv_continue_title)).getText().toString());
        assertEquals("上次看到第3集", ((TextView) dialog.findViewById(R.id.tv_continue_episode)).getText().toString());
        dialog.findViewById(R.id.tv_continue_play).performClick();
        // Idles so that any start posted by the play tap runs before the next started activity is
        // read.
        Screens.idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("ji", -1));
        assertEquals(2, intent.getIntExtra("fromgid", -1));
        // outerDrama is a static field on the detail screen; id 2 is the drama that was watched.
        assertEquals(2, DramaDetailActivity.outerDrama.id);
    }

    @Test
    public void continueWatchingAShortVideoOpensItsLastEpisode() throws IOException {
        Screens.login(server, "13800000001");
        // A type 1 watch of video 1 at episode id 104 must reopen the short-video screen with
        // videoid 1 and num 4.
        Screens.call("api/log/add?type=1&videoId=1&episodesId=104&source=App");
        open();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_play) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_play).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 4), Arrays.asList(intent.getIntExtra("videoid", -1), intent.getIntExtra("num", -1)));
    }

    @Test
    public void gridItemsOpenTheShortVideoOrTheDramaPlayer() {
        Screens.startDramaSdk();
        open();
        // performItemClick(view, position, id) with a null view: cell 0 opens the short-video
        // screen, and cell 1 (below) opens the drama detail screen.
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("videoid", -1));
        grid.performItemClick(null, 1, 1);
        Screens.idle();
        intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The drama intent carries the free and locked episode counts and the source drama id,
        // which the test expects to be 5, 2 and 2.
        assertEquals(Arrays.asList(5, 2, 2), Arrays.asList(intent.getIntExtra("freeset", -1),
                intent.getIntExtra("lockset", -1), intent.getIntExtra("fromgid", -1)));
        assertEquals(2, DramaDetailActivity.outerDrama.id);
    }

    @Test
    public void searchButtonSearchBarAndMarqueeOpenSearch() {
        // Inside RecommendFragment the catalogue is not opened through open(), so this test waits
        // for the marquee on its own.
        host = Screens.host(RecommendFragment.newInstance());
        RecyclerView tabs = host.findViewById(R.id.rv_title);
        ViewGroup marquee = host.findViewById(R.id.marqueeView);
        TestBackend.await(() -> marquee.getChildCount() == 7);
        Screens.idle();
        assertEquals("短剧", ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        View[] entries = {host.findViewById(R.id.iv_search), host.findViewById(R.id.ll_search), marquee.getChildAt(2),
                host.findViewById(R.id.circle_button)};
        for (View entry : entries) {
            entry.performClick();
            // Each entry must start SearchActivity, except the circle button, which starts
            // DistributionActivity. getNextStartedActivity consumes the intent, so each pass
            // checks only its own tap.
            Class<?> screen = entry.getId() == R.id.circle_button ? DistributionActivity.class : SearchActivity.class;
            assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
