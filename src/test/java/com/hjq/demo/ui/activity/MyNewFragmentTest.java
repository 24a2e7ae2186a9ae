/*
 * Robolectric tests of the profile tab fragment, each run against a local backend server that
 * setUp starts fresh. A test first seeds the backend through PlayerSession, for example by logging
 * a phone in or adding watch-log entries. It then attaches a new fragment to a minimal host
 * activity through open() and waits until the header shows the expected name and no dialog is up.
 * Finally it clicks views and checks the dialogs shown or the Intents recorded on the
 * application's shadow. The server, me and host fields are shared by setUp, open and each test,
 * and tearDown settles pending backend work before clearing the scan-result property.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.fragment.MyNewFragment;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

/** The "Me" tab: header, recent log, banners, customer service, share and scan invite, VIP and navigation. */
@RunWith(RobolectricTestRunner.class)
public class MyNewFragmentTest {

    /** A plain screen holding one tab, as HomeActivity holds it. */
    public static class Host extends AppActivity {

        /**
         * The layout only has to satisfy AppActivity; the tab under test is placed in
         * android.R.id.content by with(), not in this layout.
         */
        @Override
        public int getLayoutId() {
            return R.layout.text_page_activity;
        }

        /**
         * Both hooks are left empty so the host adds no views or requests of its own around the
         * tab.
         */
        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        /**
         * setup() drives the activity to resumed before the fragment is added, and commitNow()
         * makes the fragment's view exist on return, so callers can call findViewById on it
         * straight away without running the looper first.
         */
        static Host with(Fragment fragment) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            return host;
        }
    }

    private BackendServer server;
    private MyNewFragment me;
    private Host host;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Clearing the property after settling keeps the scan result set by
        // scanningAnInviteBindsIt from reaching any later test that opens the scanner.
        TestBackend.settle();
        System.clearProperty("stub.scan.result");
    }

    /**
     * Opens a new fragment per call, so a test calling it twice would replace me and host.
     */
    private void open(String expectedName) {
        me = MyNewFragment.newInstance();
        host = Host.with(me);
        // The name check alone is not enough: the wait also requires isShowDialog() to be false,
        // so no loading dialog is up when the test starts clicking.
        TestBackend.await(() -> text(R.id.tv_name).equals(expectedName) && !host.isShowDialog());
        // Gives main-looper work that was posted after the header update 100 ms of clock time to
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        me.findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so consecutive calls walk through the
     * started screens in order and return null once none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(AppApplication.instance).getNextStartedActivity();
    }

    @Test
    public void headerRecentLogBannersAndCustomEntries() throws Exception {
        PlayerSession.login(server, "13800000041");
        // Two log entries are added, and the one for video 1 is added last; the test later expects
        // it in the first row.
        PlayerSession.call("api/log/add", "type", "2", "videoId", "2", "episodesId", "203");
        PlayerSession.call("api/log/add", "type", "1", "videoId", "1", "episodesId", "102");
        // The expected name ends in the last four digits of the phone used to log in, here 0041
        // from 13800000041.
        open("用户0041");
        // The ID line prefixes "ID: " to the user id that PlayerSession.login stored in MMKV.
        assertEquals("ID: " + SessionUtils.getUserId(), text(R.id.tv_id));
        assertEquals(2, ((ViewGroup) me.findViewById(R.id.xbanner)).getChildCount());

        RecyclerView logs = me.findViewById(R.id.ry_log);
        assertEquals(2, logs.getAdapter().getItemCount());
        // Clicking the first row opens episodesId 102, the second episode of video 1, so the
        // Intent carries videoid 1 and num 2.
        logs.getChildAt(0).performClick();
        Intent video = nextStarted();
        assertEquals(ShortVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("videoid", 0));
        assertEquals(2, video.getIntExtra("num", 0));

        ((RecyclerView) me.findViewById(R.id.ry_zidingyi)).getChildAt(0).performClick();
        // The first custom entry opens a web page, and only the end of its url is checked because
        // the host part comes from the test backend.
        assertTrue(nextStarted().getStringExtra("url").endsWith("pages/activity?android"));
    }

    @Test
    public void aGuestIsOfferedTheLogin() {
        // With no login the header shows the login prompt instead of a user name, and clicking it
        // opens LoginActivity.
        open("点击登录");
        assertEquals(View.GONE, me.findViewById(R.id.tv_id).getVisibility());
        click(R.id.tv_name);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceAndShareInvite() throws Exception {
        PlayerSession.login(server, "13800000042");
        open("用户0042");
        click(R.id.iv_kefu);
        // HomeActivityTest.shown finds the showing dialog that contains this view id; here that
        // dialog's message holds the customer-service url.
        Dialog service = HomeActivityTest.shown(R.id.tv_dialog_message);
        String url = ((TextView) service.findViewById(R.id.tv_dialog_message)).getText().toString();
        assertTrue(url.endsWith("/service"));
        service.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming starts a screen whose url extra is the exact text the dialog displayed.
        assertEquals(url, nextStarted().getStringExtra("url"));

        click(R.id.iv_code);
        // The share dialog appears only after a backend reply, so the test polls for it instead of
        // reading it at once.
        TestBackend.await(() -> HomeActivityTest.shown(R.id.tv_dialog_message) != null);
        Dialog share = HomeActivityTest.shown(R.id.tv_dialog_message);
        String invite = ((TextView) share.findViewById(R.id.tv_dialog_message)).getText().toString();
        assertTrue(invite.contains("invite_code="));
        // Even cancelling leaves the invite text on the clipboard, and the next assertion relies
        // on that.
        share.findViewById(R.id.tv_dialog_cancel).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void scanningAnInviteBindsIt() throws Exception {
        PlayerSession.call("api/sms/send", "phone", "13800000043", "event", "mobilelogin");
        // The inviter account is created with a raw mobilelogin call, which does not change
        // PlayerSession.token; the later login of 0044 makes that phone the session user.
        JsonObject inviter = PlayerSession.call("api/user/mobilelogin", "phone", "13800000043",
                "code", server.lastCode("13800000043")).getAsJsonObject("data");
        PlayerSession.login(server, "13800000044");
        open("用户0044");

        // The property supplies the result that the scanner returns, so the scanned text is an
        // invite url carrying the inviter's code.
        System.setProperty("stub.scan.result", "http://127.0.0.1/invite?invite_code=" + inviter.get("inviteCode").getAsString());
        click(R.id.iv_to_code);
        // Runs CaptureActivity on the Intent the fragment started for a result, then hands that
        // activity's result code and Intent back to the host as the scan result.
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(host).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // A bindcode of 1 in MMKV marks the bind as done; only after that does the backend's upId
        // for 0044 equal the inviter's userId.
        TestBackend.await(() -> MMKV.defaultMMKV().getInt("bindcode", 0) == 1);
        assertEquals(inviter.get("userId").getAsString(),
                PlayerSession.call("api/user/index").getAsJsonObject("data").get("upId").getAsString());
    }

    @Test
    public void opensVipAndTheOtherScreens() throws Exception {
        PlayerSession.login(server, "13800000045");
        open("用户0045");
        click(R.id.iv_kaitong);
        // peekNextStartedActivity leaves the Intent in place, so nextStarted() can still take it
        // for the assertion.
        TestBackend.await(() -> shadowOf(AppApplication.instance).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());

        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, for example ll_set opens MySettingActivity.
        int[] rows = {R.id.ll_set, R.id.ll_shouyi, R.id.ll_fenxiao, R.id.ll_zhuiju, R.id.tv_more};
        Class<?>[] screens = {MySettingActivity.class, MyProfitActivity.class, DistributionActivity.class,
                MyFavoriteActivity.class, MyHistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
