/*
 * Starts SplashActivity under Robolectric against a backend server and follows each launch path.
 * The paths are a first launch with the consent dialog, a refusal, a failed version check, later
 * launches with a working or failing splash ad, and a forced update. The stored privacy flag in
 * PreferenceUtils picks the path: tests that set it to true expect no consent dialog and Home.
 * awaitDialog is package-private and static, so other tests in this package can call it. It finds
 * dialogs through HomeActivityTest.shown.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BackendServer;

/** The launch: welfare sync, app config, version check, consent, the splash ad, then Home or the guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.settle();
        // Clears the ad-failure property so it cannot make the next test's splash ad fail.
        System.clearProperty("stub.ads.fail");
    }

    /** Runs the main looper on (the dialogs come after a delay) until a dialog with this view shows. */
    static Dialog awaitDialog(int viewId) {
        TestBackend.await(() -> {
            // Each attempt moves the main looper forward by 100 ms, so dialogs posted with a delay
            // eventually run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return HomeActivityTest.shown(viewId) != null;
        });
        return HomeActivityTest.shown(viewId);
    }

    private static Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the start it returns, so successive calls
        // read successive starts recorded on the application.
        return shadowOf(AppApplication.instance).getNextStartedActivity();
    }

    @Test
    public void firstLaunchSyncsAsksConsentAndAgreeingOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = awaitDialog(R.id.ll_dialog_links);
        // Consent is checked only after TimeGoldBean rows exist and MMKV holds playerType "0",
        // which shows the sync and config steps ran first.
        TestBackend.await(() -> AppApplication.instance.getSession().getTimeGoldBeanDao().count() > 0
                && "0".equals(MMKV.defaultMMKV().getString("playerType", null)));

        // Pressing back must not dismiss the consent dialog.
        privacy.onBackPressed();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_dialog_agreement).performClick();
        // peek leaves the start in the queue, so nextStarted can read it next. The agreement link
        // opens a page whose title extra is the agreement name.
        TestBackend.await(() -> shadowOf(AppApplication.instance).peekNextStartedActivity() != null);
        assertEquals("用户协议", nextStarted().getStringExtra("title"));

        // Confirming stores privacy as true, finishes the splash and, on a first launch, opens
        // GuideActivity rather than Home.
        privacy.findViewById(R.id.tv_dialog_confirm).performClick();
        TestBackend.await(splash::isFinishing);
        assertTrue((boolean) PreferenceUtils.get(splash, "privacy", false));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingConsentExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancel finishes the splash at once. Reading privacy with a default of true and getting
        // false proves that false was written, not merely left unset.
        awaitDialog(R.id.ll_dialog_links).findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse((boolean) PreferenceUtils.get(splash, "privacy", true));
    }

    @Test
    public void aFailedVersionCheckStillAsksConsent() {
        // With the server stopped the version request fails, and the consent dialog must still
        // appear.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(awaitDialog(R.id.ll_dialog_links).isShowing());
    }

    @Test
    public void laterLaunchShowsTheSplashAdThenHome() {
        PreferenceUtils.put(AppApplication.instance, "privacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.await(splash::isFinishing);
        // One child in fl_content means the ad view was added. The Home intent must carry
        // HomeFragment as its fragmentClass extra.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.fl_content)).getChildCount());
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HomeFragment.class, home.getSerializableExtra("fragmentClass"));
    }

    @Test
    public void aFailedAdStillOpensHomeAndClosesTheSplash() {
        PreferenceUtils.put(AppApplication.instance, "privacy", true);
        // The property makes the ad fail, so fl_content stays empty, yet Home still opens and the
        // splash finishes.
        System.setProperty("stub.ads.fail", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestBackend.await(splash::isFinishing);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.fl_content)).getChildCount());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewerForcedVersionIsOfferedFirst() {
        // The server reports version 99 with flag 1. The update dialog then shows first, titled
        // with 1.0.0, and its cancel button is gone.
        server.setVersion(99, 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog update = awaitDialog(R.id.tv_dialog_title);
        assertEquals("发现新版本 1.0.0", ((TextView) update.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.tv_dialog_cancel).getVisibility());

        // Neither back nor confirm closes this dialog. Confirm starts an intent whose data ends in
        // download/app.apk.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(update.isShowing());
        assertTrue(nextStarted().getDataString().endsWith("download/app.apk"));
    }
}
