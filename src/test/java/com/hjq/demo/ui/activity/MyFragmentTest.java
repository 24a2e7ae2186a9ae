/*
 * Robolectric tests of MyFragment, the profile tab: its header, the history, favourite and like
 * grids behind its tabs, paging, and the screens its rows open. The fragment is made with
 * newInstance in setUp and attached by MyNewFragmentTest.Host.with, after the backend data each
 * test needs has been seeded. Grid contents are counted through the adapter of gv_short. Started
 * activities are read from the application's shadow queue, and each read removes the intent it
 * returns.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.config.SdkInitializer;
import com.bytedance.sdk.djx.DJXSdk;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.fragment.MyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** MyFragment through its public start: header, the watch lists behind its tabs, and its navigation. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private BackendServer server;
    private MyFragment my;
    /**
     * Keeps the activity holding the fragment; assigned when a test attaches it.
     */
    private MyNewFragmentTest.Host host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Not attached yet; views exist only after Host.with.
        my = MyFragment.newInstance();
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private int items() {
        return ((GridView) my.findViewById(R.id.gv_short)).getAdapter().getCount();
    }

    private String nextStarted() {
        return shadowOf(AppApplication.instance).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerAndTheWatchLists() throws Exception {
        PlayerSession.login(server, "13800000051");
        // Seeds two history rows, one favourite and three likes, so each tab has its own count: 2,
        // 1 and 3.
        PlayerSession.call("api/log/add", "type", "2", "videoId", "2", "episodesId", "201");
        PlayerSession.call("api/log/add", "type", "2", "videoId", "3", "episodesId", "301");
        PlayerSession.call("api/log/favorite", "action", "favorite", "type", "2", "csjVideoId", "3", "csjEpisodeId", "301");
        for (String episode : new String[] {"101", "102", "103"}) {
            PlayerSession.call("api/like/set", "type", "2", "csjEpisodeId", episode);
        }
        host = MyNewFragmentTest.Host.with(my);
        // The first tab shows the two history rows once the header is visible.
        TestBackend.await(() -> my.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE && items() == 2);
        assertEquals("用户0051", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.tv_login).getVisibility());
        SmartRefreshLayout layout = my.findViewById(R.id.rl_status_refresh);
        // With both history rows already loaded, a further load ends the list, after which
        // autoLoadMore starts nothing. Switching tab below makes it work again.
        my.onLoadMore(layout);
        TestBackend.settle();
        assertFalse(layout.autoLoadMore());

        my.findViewById(R.id.rl_zhuiju).performClick();
        TestBackend.await(() -> items() == 1);
        assertTrue(layout.autoLoadMore());
        my.findViewById(R.id.rl_dianzan).performClick();
        TestBackend.await(() -> items() == 3);
    }

    @Test
    public void aFailedLoadMoreStepsThePageBack() throws Exception {
        PlayerSession.login(server, "13800000052");
        host = MyNewFragmentTest.Host.with(my);
        TestBackend.settle();
        // Stopping the server makes the next request fail.
        server.stop();
        my.onLoadMore(my.findViewById(R.id.rl_status_refresh));
        // onLoadMore raises page to 2 before the request; the failure puts it back to 1.
        assertEquals(2, my.page);
        TestBackend.settle();
        assertEquals(1, my.page);
    }

    /** A pull to refresh right after a tap on a drama: the grid empties at once, and the tapped drama opens. */
    @Test
    public void aRefreshRightAfterATapEmptiesTheGridAndOpensTheTappedDrama() throws Exception {
        PlayerSession.login(server, "13800000053");
        PlayerSession.call("api/log/add", "type", "2", "videoId", "2", "episodesId", "203");
        SdkInitializer.init(AppApplication.instance);
        // The drama SDK must be started before a tap can open a drama.
        TestBackend.await(DJXSdk::isStartSuccess);
        host = MyNewFragmentTest.Host.with(my);
        GridView grid = my.findViewById(R.id.gv_short);
        TestBackend.await(() -> grid.getCount() == 1);
        // The refresh follows the tap at once. The grid empties before any reply, yet the tapped
        // row still opens: episode 203 of drama 2 gives "ji" 3 and "fromgid" 2.
        grid.performItemClick(null, 0, 0);
        my.onRefresh(my.findViewById(R.id.rl_status_refresh));
        assertEquals(0, grid.getCount());
        TestBackend.await(() -> shadowOf(AppApplication.instance).peekNextStartedActivity() != null);
        Intent detail = shadowOf(AppApplication.instance).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("ji", -1));
        assertEquals(2, detail.getIntExtra("fromgid", -1));
    }

    @Test
    public void aGuestIsSentToLoginAndTheRowsOpenTheirScreens() {
        host = MyNewFragmentTest.Host.with(my);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the host's loading dialog to close before checking the guest header.
        TestBackend.await(() -> !host.isShowDialog());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_login).getVisibility());
        // As a guest, settings sends the user to LoginActivity.
        my.findViewById(R.id.iv_settting).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        // Rows and screens are paired by index, so both arrays must keep the same order.
        int[] rows = {R.id.ll_tixian, R.id.ll_shouyi, R.id.ll_yaoqing, R.id.ll_fankui};
        Class<?>[] screens = {WithdrawalActivity.class, MyProfitActivity.class, DistributionActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }
        // Customer service opens a dialog with a message instead of a new screen.
        my.findViewById(R.id.ll_kefu).performClick();
        assertNotNull(HomeActivityTest.shown(R.id.tv_dialog_message));
    }
}
