/*
 * Checks the VIP purchase screen and the VIP records list under Robolectric. setUp logs a user in
 * through BackendUsers and keeps the token for direct backend calls. openVip waits until the three
 * plans, the VIP status text and the closing of the loading dialog are all in place, so each test
 * acts on a settled screen. The tests cover the agreement gate before buying, an unpaid purchase
 * that leaves an order, the records list ordering, a buy attempt with no plans loaded, and failed
 * record requests.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** VIP status, plans, the agreement gate, an unpaid purchase, and the VIP records. */
@RunWith(RobolectricTestRunner.class)
public class VipScreensTest {

    private BackendServer server;
    /**
     * Token of the user logged in during setUp. BackendUsers.call and BackendUsers.user use it to
     * read the server's side of each action.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        token = BackendUsers.loginApp(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private VipActivity openVip() {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rl_vip);
        TextView vip = activity.findViewById(R.id.tv_vip);
        // All three conditions are awaited together. The plan count and the status text fill in
        // separately, and isShowDialog false means the loading dialog has closed.
        TestBackend.await(() -> plans.getAdapter().getItemCount() == 3 && vip.length() > 0 && !activity.isShowDialog());
        return activity;
    }

    @Test
    public void showsTheVipStateAndThePlans() {
        VipActivity activity = openVip();
        // These texts are what the screen shows for this user, who has never bought VIP.
        assertEquals("暂未开通VIP", ((TextView) activity.findViewById(R.id.tv_vip)).getText().toString());
        assertEquals("未开通", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("用户0001", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void buyingWaitsForTheAgreementWhichOpensItsPage() {
        VipActivity activity = openVip();
        activity.findViewById(R.id.tv_kaitong).performClick();
        // Without the agreement ticked, buying only shows the prompt toast. No dialog holding the
        // pay-type list (ll_menu_list) may appear.
        assertEquals("请阅读并同意会员服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.ll_menu_list) != null));

        // tv_xieyi opens RichtextActivity with the member service agreement as its title extra.
        activity.findViewById(R.id.tv_xieyi).performClick();
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichtextActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("会员服务协议", page.getStringExtra("title"));
    }

    @Test
    public void anUnpaidPurchaseLeavesAnOrderAndNoVip() throws Exception {
        VipActivity activity = openVip();
        RecyclerView plans = activity.findViewById(R.id.rl_vip);
        // Position 1 is the second plan, and the resulting order is later checked to be the
        // quarterly card. iv_tongyi ticks the agreement, which must happen before tv_kaitong so
        // that the pay-type menu opens.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.iv_tongyi).performClick();
        activity.findViewById(R.id.tv_kaitong).performClick();
        LinearLayout payTypes = ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_list);
        // Picking the first pay type starts a payment that ends in the payment-failed toast.
        payTypes.getChildAt(0).performClick();

        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server must hold one order for the chosen plan, marked unpaid, and the user's
        // vipStatus must still be 0.
        JsonArray orders = BackendUsers.call(token, "api/vip/list").getAsJsonArray();
        assertEquals(1, orders.size());
        assertEquals("季卡会员", orders.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("未支付", orders.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, BackendUsers.user(token).get("vipStatus").getAsInt());
    }

    @Test
    public void theRecordsListTheUsersOrders() throws Exception {
        // Two orders are made directly on the server, plan 1 and then plan 3. The list is expected
        // to show plan 3, the annual card, first.
        BackendUsers.call(token, "api/vip/recharge", "vipId", "1", "price", "19.90");
        BackendUsers.call(token, "api/vip/recharge", "vipId", "3", "price", "168.00");
        VipListActivity activity = Robolectric.buildActivity(VipListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ry_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the RecyclerView lay out its rows, so a view holder exists
        // at position 0.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_title);
        assertEquals("年卡会员", newest.getText().toString());
    }

    @Test
    public void choosingAPayTypeWhenThePlansFailedToLoadBuysNothing() {
        // With the server stopped the plans never load. Choosing a pay type must then show no new
        // toast, which the unchanged toast count checks.
        server.stop();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestBackend.settle();
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.iv_tongyi).performClick();
        activity.findViewById(R.id.tv_kaitong).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_list)).getChildAt(0).performClick();
        TestBackend.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void failedRecordsRequestsEndTheFooterAndLeaveNoStaleRow() throws Exception {
        BackendUsers.call(token, "api/vip/recharge", "vipId", "1", "price", "19.90");
        VipListActivity activity = Robolectric.buildActivity(VipListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ry_list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1);
        SmartRefreshLayout layout = activity.findViewById(R.id.rl_status_refresh);
        // loadMoreOffline makes a load-more fail. The page must stay at 1, the refresh layout must
        // return to None, and the one row must remain.
        ProfitScreensTest.loadMoreOffline(server, layout);
        assertEquals(1, activity.page);
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(1, list.getChildCount());
        // A refresh must also fail, giving the second toast. Once the main looper runs, no rows
        // may be left.
        activity.onRefresh(layout);
        TestBackend.await(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }
}
