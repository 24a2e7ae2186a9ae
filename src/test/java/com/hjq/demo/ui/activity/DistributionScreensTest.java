/*
 * Exercises the distribution home, revenue, team and invite-friends screens under Robolectric
 * against a backend started per test. The app is logged in as one phone user, and later logins
 * pass that user's invite code to become its invitees. openHome waits for three items in rv_up
 * before returning. Tests then click rows, share buttons and dialogs and compare the visible text
 * with what BackendUsers reads from the backend. Dialog taps go through tapInLatestDialog, which
 * idles the main looper so that toasts and follow-up dialogs exist before the asserts. Two tests
 * take the server away to check how revenue and team paging step back after a failed load.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengManager;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Distribution home, its revenue and team lists, and the invite-friends screen. */
@RunWith(RobolectricTestRunner.class)
public class DistributionScreensTest {

    private BackendServer server;
    private String token;
    private String inviteCode;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // loginApp puts this user's token into the shared HTTP headers, so every screen opened in
        // these tests acts as this user.
        token = BackendUsers.loginApp(server, "13800000003");
        // Later logins pass this code, which makes those users invitees of the logged-in user.
        inviteCode = BackendUsers.user(token).get("inviteCode").getAsString();
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private DistributionActivity openHome() {
        DistributionActivity activity = Robolectric.buildActivity(DistributionActivity.class).setup().get();
        // Waits until rv_up holds three items, which is taken as the point where the home data has
        // arrived.
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rv_up)).getAdapter().getItemCount() == 3);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** WeChat is installed and the share keys are set, as the app's start does. */
    private static void installWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm so the app finds WeChat installed. preInit then
        // sets the share keys.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        UmengManager.preInit(app, false, "test");
    }

    private static void tapInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click, such as a toast or the next
        // dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheCodeAndLevelsAndCopiesTheCode() throws Exception {
        // One user registers with this code, so the direct-invite total reads "1".
        BackendUsers.login(server, "13800000004", inviteCode);
        DistributionActivity activity = openHome();
        assertEquals("邀请码:" + inviteCode, text(activity, R.id.tv_yaoqing_code));
        assertEquals("1", text(activity, R.id.tv_zhitui_all_num));
        activity.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void upgradeNeedsAnInvitee() throws Exception {
        DistributionActivity activity = openHome();
        activity.findViewById(R.id.rv_shengji).performClick();
        // With no invitee, the upgrade check fails and the label offers a retest. After one
        // invitee signs up, the same click succeeds and the direct rate shows 20%.
        TestBackend.await(() -> text(activity, R.id.tv_jiance).equals("未达到升级条件(点击重测)"));

        BackendUsers.login(server, "13800000005", inviteCode);
        activity.findViewById(R.id.rv_shengji).performClick();
        TestBackend.await(() -> text(activity, R.id.tv_jiance).equals("升级成功"));
        TestBackend.await(() -> text(activity, R.id.tv_zhijie_num).equals("20%"));
    }

    @Test
    public void sharesTheInviteLinkAndThePoster() {
        installWeChat();
        DistributionActivity activity = openHome();
        activity.findViewById(R.id.tv_yaoqing).performClick();
        // The share sheet may appear after a delay, so the test waits until the latest dialog has
        // a tv_share_more button.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_more) != null);
        // The first sheet is kept so the second wait can tell the newly opened sheet apart from
        // it, since it stays the latest dialog until a new one shows.
        Dialog linkSheet = ShadowDialog.getLatestDialog();
        tapInLatestDialog(R.id.tv_share_wechat);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_yaoqing).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != linkSheet
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_more) != null);
        tapInLatestDialog(R.id.tv_share_more);
        // The poster is located among all shown dialogs by its ll_poster view, not assumed to be
        // the latest dialog.
        Dialog poster = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.ll_poster) != null).findFirst().get();
        assertEquals("邀请码:" + inviteCode, ((TextView) poster.findViewById(R.id.tv_poster_code)).getText().toString());
        // Clearing the earlier toast means the next assert can pass only on a new share-success
        // toast.
        ShadowToast.reset();
        tapInLatestDialog(R.id.tv_share_wechat);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing from the poster dismisses the poster dialog.
        assertFalse(poster.isShowing());
    }

    @Test
    public void savesThePosterOnceStorageIsGranted() {
        // Storage and camera permissions are granted up front so that saving goes ahead without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DistributionActivity activity = openHome();
        activity.findViewById(R.id.tv_yaoqing).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_more) != null);
        tapInLatestDialog(R.id.tv_share_more);
        // The first tap on tv_share_more opens the poster. The second, on the poster's own
        // tv_share_more, saves a file ending in share.jpg to DCIM.
        tapInLatestDialog(R.id.tv_share_more);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertTrue(saved[0].getName().endsWith("share.jpg") && saved[0].length() > 0);
    }

    @Test
    public void rowsOpenTheRevenueAndTeamScreens() {
        DistributionActivity activity = openHome();
        int[] rows = {R.id.ll_fenxiao, R.id.ll_zhitui, R.id.ll_jiantui};
        // rows[i] must open screens[i]. The direct-invite row and the indirect-invite row both
        // lead to TeamManagementActivity.
        Class<?>[] screens = {DistributionRevenueActivity.class, TeamManagementActivity.class, TeamManagementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void revenueShowsItsCountersAndExchanges() throws Exception {
        // After two task-ad watches the revenue total still reads 0.00, and the hint list shows
        // its empty-state text.
        BackendUsers.call(token, "api/task/dowatch", "transId", "ad-1");
        BackendUsers.call(token, "api/task/dowatch", "transId", "ad-2");
        DistributionRevenueActivity activity = Robolectric.buildActivity(DistributionRevenueActivity.class).setup().get();
        TestBackend.await(() -> text(activity, R.id.tv_all_num).equals("0.00"));
        // The empty-state text is the second child of hl_browser_hint.
        TextView hint = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.hl_browser_hint)).getChildAt(1);
        assertEquals("暂无数据", hint.getText().toString());

        BackendUsers.call(token, "api/turntable/watch", "transId", "ad-3");
        BackendUsers.call(token, "api/turntable/watch", "transId", "ad-4");
        // After two turntable watches and a type-1 select, a newly built activity shows 0.50 total
        // and 0.50 own revenue, 0.00 from direct invites, and one log row.
        BackendUsers.call(token, "api/turntable/select", "type", "1");
        DistributionRevenueActivity again = Robolectric.buildActivity(DistributionRevenueActivity.class).setup().get();
        TestBackend.await(() -> text(again, R.id.tv_all_num).equals("0.50"));
        assertEquals("0.50", text(again, R.id.tv_num));
        assertEquals("0.00", text(again, R.id.tv_zhitui_num));
        RecyclerView log = again.findViewById(R.id.rv_team);
        assertEquals(1, log.getAdapter().getItemCount());

        again.findViewById(R.id.tv_duihuan).performClick();
        // Exchanging raises the user's money: the toast and the backend both show 0.51.
        TestBackend.await(() -> "兑换成功，余额+0.51元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.51", BackendUsers.user(token).get("money").getAsString());
    }

    @Test
    public void aFailedRevenueLoadMoreStepsThePageBack() {
        DistributionRevenueActivity activity = Robolectric.buildActivity(DistributionRevenueActivity.class).setup().get();
        // Settling first lets the initial page load finish before the server is stopped, so the
        // load-more below is the request that fails.
        TestBackend.settle();
        server.stop();
        activity.onLoadMore(activity.findViewById(R.id.rl_status_refresh));
        // pageIndex goes to 2 as soon as load-more starts, and after the request fails it returns
        // to 1.
        assertEquals(2, activity.pageIndex);
        TestBackend.await(() -> activity.pageIndex == 1);
    }

    @Test
    public void teamListsDirectAndIndirectInvitees() throws Exception {
        String direct = BackendUsers.login(server, "13800000006", inviteCode);
        BackendUsers.login(server, "13800000007", inviteCode);
        // The third user registers with the first invitee's code, which makes them an indirect
        // invitee. The team then has three members: two direct and one indirect.
        BackendUsers.login(server, "13800000008", BackendUsers.user(direct).get("inviteCode").getAsString());
        TeamManagementActivity activity = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        RecyclerView team = activity.findViewById(R.id.rv_team);
        TestBackend.await(() -> team.getAdapter().getItemCount() == 3);
        assertEquals("3", text(activity, R.id.tv_all_num));
        assertEquals("2", text(activity, R.id.tv_zhitui_num));
        assertEquals("1", text(activity, R.id.tv_jiantui_num));
    }

    @Test
    public void aFailedTeamLoadMoreStepsThePageBackAndEndsTheFooter() {
        TeamManagementActivity activity = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        TestBackend.settle();
        SmartRefreshLayout layout = activity.findViewById(R.id.rl_status_refresh);
        // After a load-more with the server offline, pageIndex is back at 1 and the layout returns
        // to RefreshState.None, so the footer is not left loading.
        ProfitScreensTest.loadMoreOffline(server, layout);
        assertEquals(1, activity.pageIndex);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void inviteFriendsRegistersWithWeChatAndShares() {
        installWeChat();
        InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        assertTrue(InviteFriendsActivity.getWxApi(activity) != null);
        // Sends the WeChat refresh action that the activity listens for, and idles so the receiver
        // runs.
        activity.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_login_commit).performClick();
        // The invite button opens the share sheet, and tapping WeChat there shows the
        // share-success toast.
        tapInLatestDialog(R.id.tv_share_wechat);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteFriendsLetsGoOfItsReceiverWhenDestroyed() {
        Robolectric.buildActivity(InviteFriendsActivity.class).setup().destroy();
        // After destroy, no registered receiver still filters the WeChat refresh action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }
}
