/*
 * Robolectric tests of LoginActivity: phone login with an SMS code and an invite code, the
 * refusals of bad input, the privacy consent gate, WeChat and QQ sign-in, and the register and
 * forgot-password entries. setUp records consent and starts the SDKs the way the app does after
 * consent, so sign-in is available. assertLoggedInToHome checks a successful login end to end: the
 * activity finishes, Home is started, and the login flag, token and user id are stored. The SMS
 * codes the backend issues are read back through server.lastCode, so no real message is involved.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Login: phone and SMS code, WeChat and QQ through the sign-in stand-in, the register and forgot-password entries. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // consent given, so the app started its SDKs (as AppApplication does)
        PreferenceUtils.put(AppApplication.instance, "privacy", true);
        // Sign-in is started with no activity, passed as null.
        SplashActivity.startSdks(AppApplication.instance, null);
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the text directly, so field watchers fire but no key events are sent.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /**
     * Registers the package with Robolectric's package manager, so the app sees WeChat or QQ as
     * installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(AppApplication.instance.getPackageManager()).installPackage(info);
    }

    /** Waits for Home and checks the session the login stored. */
    private static void assertLoggedInToHome(LoginActivity login) {
        TestBackend.await(login::isFinishing);
        Intent home = shadowOf(AppApplication.instance).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The login flag, a non-empty token and a positive user id together show the session was
        // stored.
        assertEquals(1, PreferenceUtils.get(login, "isLogin", 0));
        assertFalse(((String) PreferenceUtils.get(login, "nymaite_token", "")).isEmpty());
        assertTrue(MMKV.defaultMMKV().getInt("nymaite_userid", 0) > 0);
    }

    @Test
    public void phoneAndSmsCodeLogInWithTheTypedInviteCode() throws Exception {
        // The inviter account is created straight through the backend API, before the screen
        // opens.
        PlayerSession.call("api/sms/send", "phone", "13800000020", "event", "mobilelogin");
        JsonObject inviter = PlayerSession.call("api/user/mobilelogin", "phone", "13800000020",
                "code", server.lastCode("13800000020")).getAsJsonObject("data");
        LoginActivity login = start();
        type(login, R.id.et_login_phone, "13800000021");
        type(login, R.id.et_invitation_code, inviter.get("inviteCode").getAsString());
        View countdown = login.findViewById(R.id.cv_register_countdown);
        countdown.performClick();
        // The countdown turns disabled once the code request was accepted, so the code can then be
        // read.
        TestBackend.await(() -> !countdown.isEnabled());

        type(login, R.id.et_register_code, server.lastCode("13800000021"));
        login.findViewById(R.id.btn_login_commit).performClick();
        assertLoggedInToHome(login);
        // Logging in also fills the local tier table.
        assertTrue(AppApplication.instance.getSession().getTimeGoldBeanDao().count() > 0);
        // PlayerSession takes the token the app stored, so the check below runs as the new user.
        PlayerSession.token = (String) PreferenceUtils.get(login, "nymaite_token", "");
        // The typed invite code bound the new user to the inviter, seen in "upId".
        assertEquals(inviter.get("userId").getAsString(),
                PlayerSession.call("api/user/index").getAsJsonObject("data").get("upId").getAsString());
    }

    @Test
    public void aShortPhoneIsRefused() {
        LoginActivity login = start();
        type(login, R.id.et_login_phone, "1380000");
        login.findViewById(R.id.cv_register_countdown).performClick();
        assertEquals(login.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.btn_login_commit).performClick();
        // Both the code request and the login are refused with a toast, so two are shown, and the
        // backend issued no code for the short number.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(server.lastCode("1380000"));
    }

    @Test
    public void anEmptyCodeIsRefused() {
        LoginActivity login = start();
        type(login, R.id.et_login_phone, "13800000022");
        login.findViewById(R.id.btn_login_commit).performClick();
        // An empty code reaches the backend and is refused there, so the wait is for the backend's
        // error toast.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(0, PreferenceUtils.get(login, "isLogin", 0));
    }

    @Test
    public void withoutConsentTheDialogShowsInsteadOfALogin() {
        // Overrides the consent given in setUp for this test only.
        PreferenceUtils.put(AppApplication.instance, "privacy", false);
        LoginActivity login = start();
        assertNotNull(HomeActivityTest.shown(R.id.ll_dialog_links));
        // Cancelling the consent dialog does not unlock login: the next commit shows it again.
        HomeActivityTest.shown(R.id.ll_dialog_links).findViewById(R.id.tv_dialog_cancel).performClick();
        type(login, R.id.et_login_phone, "13800000023");
        login.findViewById(R.id.btn_login_commit).performClick();
        assertNotNull(HomeActivityTest.shown(R.id.ll_dialog_links));
    }

    @Test
    public void weChatSignInLogsIn() {
        install("com.tencent.mm");
        LoginActivity login = start();
        login.findViewById(R.id.iv_login_wechat).performClick();
        assertLoggedInToHome(login);
        // WeChat sign-in also stores an invite code in MMKV.
        assertNotNull(MMKV.defaultMMKV().getString("inviteCode", null));
    }

    @Test
    public void qqSignInLogsIn() {
        install("com.tencent.mobileqq");
        LoginActivity login = start();
        View qq = login.findViewById(R.id.iv_login_qq);
        // The QQ button is visible with QQ installed.
        assertEquals(View.VISIBLE, qq.getVisibility());
        qq.performClick();
        assertLoggedInToHome(login);
    }

    @Test
    public void forgotPasswordAndRegisterEntries() {
        LoginActivity login = start();
        login.findViewById(R.id.tv_login_forget).performClick();
        assertEquals(PasswordForgetActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        type(login, R.id.et_login_phone, "13800000024");
        // The title bar's right action opens RegisterActivity with the typed phone.
        login.onRightClick(null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("13800000024", ((TextView) register.findViewById(R.id.et_register_phone)).getText().toString());
        // The login field is cleared first, so finding the phone back in it proves registering
        // returned it to the login screen.
        type(login, R.id.et_login_phone, "");
        register.findViewById(R.id.btn_register_commit).performClick();
        assertTrue(register.isFinishing());
        assertEquals("13800000024", ((TextView) login.findViewById(R.id.et_login_phone)).getText().toString());
    }
}
