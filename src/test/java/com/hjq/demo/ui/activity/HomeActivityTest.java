/*
 * Robolectric tests that open HomeActivity through the intent its own startWithFragment builds,
 * then check the pager and bottom navigation, the exit on a double back press, and the dialogs
 * shown at start. setUp starts a fresh backend and writes "newuser" as false, so the first-run
 * offer appears only in the test that sets it back to true. tearDown lets TestBackend settle work
 * still pending. Dialogs are found among Robolectric's shown dialogs, either by a view they hold
 * or by the text of their title view. Main-looper tasks are run explicitly, with idle() or
 * idleFor, before anything posted is asserted.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.ui.fragment.ShortPlayFragment;
import com.hjq.demo.ui.fragment.WelfareFragment;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** Home as the app opens it: its tabs, the exit on a double back and the dialogs it shows at start. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Backend for this test, started in setUp; PlayerSession.login runs against it, and its state
     * is what the PlayerSession.call checks read back.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Without this, the first-run red packet offer could show in every test and mix its dialog
        // into the other dialog checks.
        PreferenceUtils.put(AppApplication.instance, "newuser", false);
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /** The intent of {@link HomeActivity#startWithFragment}. */
    private static Intent intentFor(Class<? extends AppFragment<?>> page) {
        // The application context does not launch anything here; Robolectric records the intent,
        // and the next line takes it off that queue, so the tests use the extras the app itself
        // builds.
        HomeActivity.startWithFragment(AppApplication.instance, page);
        return shadowOf(AppApplication.instance).getNextStartedActivity();
    }

    private static ActivityController<HomeActivity> start(Class<? extends AppFragment<?>> page) {
        // setup() runs the lifecycle through resume, so the pager and navigation views exist when
        // the test looks them up.
        return Robolectric.buildActivity(HomeActivity.class, intentFor(page)).setup();
    }

    /** The showing dialog that holds this view. */
    static Dialog shown(int viewId) {
        // Every dialog ever shown is kept in this list, so the isShowing check drops dismissed
        // ones; the first match wins, and null means none. Package-private because
        // LoginActivityTest and MyFragmentTest also call it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The showing dialog with this title. */
    private static Dialog shown(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.tv_dialog_title);
            // Dialogs without a tv_dialog_title view are skipped, and the title must equal the
            // text exactly.
            if (dialog.isShowing() && view != null && title.equals(view.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    private static String message(Dialog dialog) {
        // Assumes the dialog has a tv_dialog_message view; for one without it, the cast and
        // getText throw.
        return ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheRequestedTabAndFollowsTheNavigation() {
        ActivityController<HomeActivity> controller = start(WelfareFragment.class);
        ViewPager pager = controller.get().findViewById(R.id.vp_home_pager);
        RecyclerView navigation = controller.get().findViewById(R.id.rv_home_navigation);
        // Posted page and selection updates are applied only once the looper idles.
        // WelfareFragment is expected as index 2.
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(navigation.getChildAt(2).isSelected());

        // A tap on navigation item 3 must move the pager to the same index and mark that item
        // selected.
        navigation.getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("我的", ((TextView) navigation.getChildAt(3)).getText().toString());
        assertTrue(navigation.getChildAt(3).isSelected());

        // A new intent reaches the running activity and switches it to page 1 without recreating
        // it.
        controller.newIntent(intentFor(HomeFragment.class));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void exitsOnlyOnASecondBackPress() {
        HomeActivity home = start(ShortPlayFragment.class).get();
        // Two seconds of clock pass first, so start-up work has finished before the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        // The first press only shows a toast, and a second later the activity is still running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(home.isFinishing());

        // The second press falls inside the window the first one opened, so the activity finishes
        // within 300 ms.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(home.isFinishing());
    }

    @Test
    public void offersTheRedPacketOnFirstRunAndSendsAGuestToLogin() {
        PreferenceUtils.put(AppApplication.instance, "newuser", true);
        HomeActivity home = start(ShortPlayFragment.class).get();
        // the offer is titled with the stored amount, none before a login
        shown("0").findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming the offer as a guest opens LoginActivity. The flag is read with a default of
        // true, so false proves it was written back.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse((boolean) PreferenceUtils.get(home, "newuser", true));
    }

    @Test
    public void claimsTheNewUserRedPacketThenOffersTheInviteCode() throws Exception {
        PlayerSession.login(server, "13800000011");
        HomeActivity home = start(ShortPlayFragment.class).get();
        // The claim dialog appears only after a backend reply, hence the wait instead of a single
        // idle.
        TestBackend.await(() -> shown("恭喜获得新人红包") != null);
        Dialog packet = shown("恭喜获得新人红包");
        assertEquals("0.3元", message(packet));

        packet.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
        assertTrue(MMKV.defaultMMKV().getBoolean("newtoast", false));
        // Claiming a second time gets the backend's message that the packet is taken, which proves
        // the first claim was recorded.
        assertEquals("新人红包已领取", PlayerSession.call("api/task/newuserhb").get("msg").getAsString());
    }

    @Test
    public void bindsAnInviteCodeOnce() throws Exception {
        PlayerSession.login(server, "13800000012");
        // The first user's invite code is read and then a second user logs in, so the code is
        // bound to another account.
        String code = PlayerSession.call("api/user/index").getAsJsonObject("data").get("inviteCode").getAsString();
        PlayerSession.login(server, "13800000013");
        PreferenceUtils.put(AppApplication.instance, "newuserstatus", 1);
        HomeActivity home = start(ShortPlayFragment.class).get();

        HomeActivity.callBindCode(home, code);
        // A successful bind is seen through the "bindcode" MMKV entry becoming 1 and a toast. The
        // second bind only yields the backend's toast that an inviter is already bound.
        TestBackend.await(() -> MMKV.defaultMMKV().getInt("bindcode", 0) == 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        HomeActivity.callBindCode(home, code);
        TestBackend.await(() -> "已绑定过邀请人".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signsInFromTheDailyDialog() throws Exception {
        PlayerSession.login(server, "13800000014");
        PreferenceUtils.put(AppApplication.instance, "newuserstatus", 1);
        start(ShortPlayFragment.class);
        TestBackend.await(() -> shown("每日签到") != null);
        Dialog sign = shown("每日签到");
        // A fresh user starts on day 1.
        assertTrue(message(sign).startsWith("第1天"));

        sign.findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second sign-in on the same day is refused by the backend, which shows the first one
        // was stored.
        assertEquals("今日已签到", PlayerSession.call("api/task/signin").get("msg").getAsString());
    }

    /** A guest gets neither the red packet claim nor the sign dialog, only the notice. */
    @Test
    public void showsAGuestTheNoticeOnly() {
        start(ShortPlayFragment.class);
        // A second of clock passes before the wait, so the notice's delayed start can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.await(() -> shown("公告") != null);
        assertEquals("欢迎来到短剧世界，每天看剧领金币！", message(shown("公告")));
        assertNull(shown("恭喜获得新人红包"));
        assertNull(shown("每日签到"));
    }
}
