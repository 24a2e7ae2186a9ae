/*
 * Robolectric tests of the profit screen against a local backend. setUp makes the user earn
 * through two dowatch calls, newuserhb and signin. It then builds the activity and waits until the
 * gold count reads 100 and the log list has two rows, so every test starts from those values.
 * loadMoreOffline is package-visible and static, so other tests can reuse it to fail a load-more
 * on their own SmartRefreshLayout.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.other.SmartBallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** The profit screen: balances, gold and cash logs, the exchange, the rules and the withdraw entry. */
@RunWith(RobolectricTestRunner.class)
public class ProfitScreensTest {

    private BackendServer server;
    private MyProfitActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The token returned here is used only for the direct backend calls that follow.
        String token = BackendUsers.loginApp(server, "13800000002");
        BackendUsers.call(token, "api/task/dowatch", "transId", "ad-1");
        BackendUsers.call(token, "api/task/dowatch", "transId", "ad-2");
        BackendUsers.call(token, "api/task/newuserhb");
        BackendUsers.call(token, "api/task/signin");
        activity = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        TestBackend.await(() -> text(R.id.tv_num).equals("100") && logs().getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /**
     * Stops the backend stand-in, pulls the list's footer up as a user does (with the app's footer)
     * and runs the main looper until the failure is shown and the footer has had time to settle.
     */
    static void loadMoreOffline(BackendServer server, SmartRefreshLayout layout) {
        // The footer is set before anything else, and the server is stopped before autoLoadMore,
        // so the load request is certain to fail.
        layout.setRefreshFooter(new SmartBallPulseFooter(layout.getContext()));
        server.stop();
        layout.autoLoadMore();
        TestBackend.await(() -> {
            // The wait advances the main looper by 100 ms on each poll, because the failure toast
            // is posted there and would never appear otherwise.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.getTextOfLatestToast() != null;
        });
        // One more second of looper time lets the footer reach its final state before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView logs() {
        return activity.findViewById(R.id.rv_log);
    }

    @Test
    public void showsBalancesAndTheGoldAndCashLogs() {
        assertEquals("0.40", text(R.id.tv_money));
        activity.findViewById(R.id.rl_xianjin).performClick();
        TestBackend.await(() -> {
            RecyclerView.ViewHolder row = logs().findViewHolderForAdapterPosition(0);
            return row != null && ((TextView) row.itemView.findViewById(R.id.tv_item_title)).getText().toString().equals("签到奖励");
        });
        // The cash log shows the same two rows; the wait above only made sure the list had
        // switched to it.
        assertEquals(2, logs().getAdapter().getItemCount());
    }

    @Test
    public void exchangeTurnsTheGoldIntoCash() {
        activity.findViewById(R.id.tv_duihuan).performClick();
        // All 100 gold are exchanged, so the count drops to 0 and the cash rises from 0.40 to
        // 0.41.
        TestBackend.await(() -> text(R.id.tv_num).equals("0"));
        assertEquals("兑换成功，余额+0.01元", ShadowToast.getTextOfLatestToast());
        assertEquals("0.41", text(R.id.tv_money));
    }

    @Test
    public void rulesAndWithdrawOpenTheirScreens() {
        activity.findViewById(R.id.tv_guize).performClick();
        // The rules screen starts after a backend reply, so the test waits with peek, which leaves
        // the Intent in place for the next line to take.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichtextActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("隐私政策", rules.getStringExtra("title"));

        // The withdraw entry starts DistributionActivity straight away, so no wait is needed.
        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals(DistributionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadMoreStepsThePageBackAndEndsTheFooter() {
        SmartRefreshLayout layout = activity.findViewById(R.id.rl_status_refresh);
        loadMoreOffline(server, layout);
        // The failed load-more leaves page back at 1 and the footer state at None, so a later pull
        // starts again from the same page.
        assertEquals(1, activity.page);
        assertEquals(RefreshState.None, layout.getState());
    }
}
