/*
 * Robolectric tests of LockActivity, the gate that asks to unlock an episode by reward ad, VIP or
 * single purchase, and reports the outcome to the episode player as its result. Each test logs in
 * one fixed user, opens the gate with the extras the player passes, and waits for its loading
 * dialog to close. Unlocks are read back from the backend through PlayerSession.episodeLock, and
 * the result intent is read through the Robolectric shadow. Payments with Alipay and WeChat are
 * expected to leave the order unpaid and the episode locked.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ge.HttpConfig;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The lock gate of drama 1, episode 6 (episodes 1-5 are free), opened as the episode player opens it. */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Every test except the guest one acts as this user.
        PlayerSession.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private LockActivity open() {
        // mPosition 5 is the zero-based place of episode 6 (id 106), and UpPostion 4 is the
        // episode to return to if nothing unlocks. jsnum 2 is how many episodes one ad unlocks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class)
                .putExtra("mVideoId", 1).putExtra("mEpisodesId", 106).putExtra("mPosition", 5)
                .putExtra("UpPostion", 4).putExtra("jsnum", 2).putExtra("jinum", "10").putExtra("allnum", "10");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        // Runs the posted start-up work, then waits until the gate's own loading dialog has
        // closed.
        ShadowLooper.idleMainLooper();
        TestBackend.await(() -> !lock.isShowDialog());
        return lock;
    }

    /** The purchase dialog, once its options have come. */
    private static Dialog payDialog() {
        // The latest dialog is taken only once it holds the submit button, which tells the
        // purchase options apart from other dialogs.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The player gets success=false and the episode to go back to. */
    private static void assertStaysLocked(Activity lock) throws Exception {
        assertTrue(lock.isFinishing());
        // The result code is RESULT_OK even when nothing is unlocked; "success" false and "num" 4
        // tell the player to go back one episode. The default true in getBooleanExtra proves the
        // extra was written.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertFalse(shadowOf(lock).getResultIntent().getBooleanExtra("success", true));
        assertEquals(4, shadowOf(lock).getResultIntent().getIntExtra("num", -1));
        assertEquals(0, PlayerSession.episodeLock(1, 6));
    }

    @Test
    public void rewardAdUnlocksEpisodesOnTheBackend() throws Exception {
        LockActivity lock = open();
        assertEquals("第6集", ((TextView) lock.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("点击看广告解锁2集", ((TextView) lock.findViewById(R.id.iv_buy)).getText().toString());

        lock.findViewById(R.id.iv_buy).performClick();
        // The ad path finishes the gate on its own, so the test waits for finishing.
        TestBackend.await(lock::isFinishing);

        assertTrue(shadowOf(lock).getResultIntent().getBooleanExtra("success", false));
        // With jsnum 2, episodes 6 and 7 unlock, 8 stays locked, and the player is sent on to
        // position 5.
        assertEquals(5, shadowOf(lock).getResultIntent().getIntExtra("num", -1));
        assertEquals(1, PlayerSession.episodeLock(1, 6));
        assertEquals(1, PlayerSession.episodeLock(1, 7));
        assertEquals(0, PlayerSession.episodeLock(1, 8));
    }

    @Test
    public void vipPurchasePaidWithAlipayStaysUnpaidAndLocked() throws Exception {
        LockActivity lock = open();
        lock.findViewById(R.id.iv_vip).performClick();
        // Submit without choosing a method, which the test name treats as Alipay.
        payDialog().findViewById(R.id.tv_pay_submit).performClick();
        TestBackend.await(lock::isFinishing);

        assertStaysLocked(lock);
        assertEquals("未支付", PlayerSession.call("api/vip/list").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("status").getAsString());
        // The order is listed as unpaid and the user did not become a VIP.
        assertEquals(0, PlayerSession.call("api/user/index").getAsJsonObject("data").get("vipStatus").getAsInt());
    }

    @Test
    public void directPurchasePaidWithWechatStaysUnpaidAndLocked() throws Exception {
        LockActivity lock = open();
        lock.findViewById(R.id.tv_ads).performClick();
        Dialog dialog = payDialog();
        dialog.findViewById(R.id.rb_pay_wechat).performClick();
        dialog.findViewById(R.id.tv_pay_submit).performClick();
        // peek leaves the intent queued, so the next line can still take it.
        TestBackend.await(() -> shadowOf(lock).peekNextStartedActivity() != null);

        // WeChat answers through the pay-result screen, which posts the result back to the gate.
        Intent payResult = shadowOf(lock).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), payResult.getComponent().getClassName());
        // create() alone is enough for the pay-result screen to post its result back to the gate.
        Robolectric.buildActivity(WXPayEntryActivity.class, payResult).create();
        ShadowLooper.idleMainLooper();

        assertStaysLocked(lock);
        assertEquals("《逆袭人生》第6集", PlayerSession.call("api/vip/list").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void backLeavesTheEpisodeLocked() throws Exception {
        LockActivity lock = open();
        lock.findViewById(R.id.iv_back).performClick();
        assertStaysLocked(lock);
    }

    @Test
    public void guestCannotUnlockByAd() throws Exception {
        // The token is cleared in PlayerSession and in the HTTP headers, so both test calls and
        // app calls go out as a guest.
        PlayerSession.token = null;
        HttpConfig.getInstance().getHeaders().remove("token");
        LockActivity lock = open();
        lock.findViewById(R.id.iv_buy).performClick();
        TestBackend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(lock.isFinishing());
        // Logs back in only to read the lock state, which needs a token.
        PlayerSession.login(server, "13800000001");
        assertEquals(0, PlayerSession.episodeLock(1, 6));
    }
}
