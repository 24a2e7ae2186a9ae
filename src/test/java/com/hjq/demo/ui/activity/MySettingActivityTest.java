/*
 * Robolectric tests of the settings activity. setUp starts a local backend, logs in phone
 * 13800000031, builds the activity and waits for the profile name to load. Each test clicks a row,
 * then checks the toasts, the text shown and the name of the activity started next. It also reads
 * the user's fields back from the backend through user(). Replies arrive asynchronously, so checks
 * on toasts and flags poll with TestBackend.await before asserting.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SessionUtils;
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

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/** Settings: profile, nickname, avatar, invite bind, update, logout, about and cancellation. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {

    private BackendServer server;
    private MySettingActivity setting;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Logging in before the activity is built means its first profile request already carries
        // the session token.
        PlayerSession.login(server, "13800000031");
        setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        TestBackend.await(() -> text(R.id.tv_name).equals("用户0031"));
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    private String text(int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started Intent and returns only its class name; it throws if nothing was
     * started.
     */
    private static String nextStarted() {
        return shadowOf(AppApplication.instance).getNextStartedActivity().getComponent().getClassName();
    }

    /** The logged-in user's field as the backend has it. */
    private static String user(String field) throws Exception {
        // Uses PlayerSession's current token, so the fields belong to whichever user logged in
        // last.
        return PlayerSession.call("api/user/index").getAsJsonObject("data").get(field).getAsString();
    }

    @Test
    public void showsTheProfile() {
        assertEquals("13800000031", text(R.id.tv_phone));
        assertEquals(SessionUtils.getUserId(), text(R.id.tv_id));
        // The up-id row shows the not-bound text because this account has not bound any inviter
        // yet.
        assertEquals("未绑定", text(R.id.tv_up_id));
    }

    @Test
    public void changesTheNickname() throws Exception {
        setting.findViewById(R.id.rl_name).performClick();
        Dialog input = HomeActivityTest.shown(R.id.et_dialog_input);
        ((TextView) input.findViewById(R.id.et_dialog_input)).setText("追剧达人");
        input.findViewById(R.id.tv_dialog_confirm).performClick();
        // The new name appears before the backend has answered; the toast, and then the backend's
        // nickname, confirm the saved change afterwards.
        assertEquals("追剧达人", text(R.id.tv_name));
        TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("追剧达人", user("nickname"));
    }

    @Test
    public void picksCropsAndUploadsTheAvatar() throws Exception {
        // Granting the storage and camera permissions up front keeps a permission request from
        // standing between the click and the picker.
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        setting.findViewById(R.id.iv_head).performClick();
        HomeActivityTest.shown(R.id.tv_dialog_message).findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming the message dialog starts ImageSelectActivity, and the test runs it by hand
        // on the Intent the settings screen started.
        Activity select = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();

        File picked = new File(setting.getCacheDir(), "picked.png");
        // A real 40 x 20 PNG is written to the cache directory, so later steps have a readable
        // image file to work with.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        // Returns the file as the picker's RESULT_OK answer to the Intent that ImageSelectActivity
        // started for a result.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The test only sets the crop activity up and then waits for the success toast; no further
        // step is driven on it.
        Robolectric.buildActivity(ImageCropActivity.class, shadowOf(setting).getNextStartedActivity()).setup();

        TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user("avatar").contains("/uploads/"));
    }

    @Test
    public void bindsAnInviteCodeOnceAndOnlyWhenLoggedIn() throws Exception {
        PlayerSession.call("api/sms/send", "phone", "13800000032", "event", "mobilelogin");
        // A second account is created only to get its invite code, and the session still belongs
        // to 0031.
        String inviteCode = PlayerSession.call("api/user/mobilelogin", "phone", "13800000032",
                "code", server.lastCode("13800000032")).getAsJsonObject("data").get("inviteCode").getAsString();

        // With isLogin set to 0 the row refuses with a toast and opens no input dialog.
        PreferenceUtils.put(setting, "isLogin", 0);
        setting.findViewById(R.id.rl_wx).performClick();
        assertEquals("请先登录之后填写", ShadowToast.getTextOfLatestToast());

        PreferenceUtils.put(setting, "isLogin", 1);
        setting.findViewById(R.id.rl_wx).performClick();
        Dialog invite = HomeActivityTest.shown(R.id.et_dialog_input);
        ((TextView) invite.findViewById(R.id.et_dialog_input)).setText(inviteCode);
        invite.findViewById(R.id.tv_dialog_confirm).performClick();
        // The bindcode flag in MMKV turning 1 is the signal that the backend accepted the code.
        TestBackend.await(() -> MMKV.defaultMMKV().getInt("bindcode", 0) == 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!user("upId").isEmpty());

        // A second bind attempt is refused with a toast because bindcode is already 1.
        setting.findViewById(R.id.rl_wx).performClick();
        assertEquals("您已绑定过邀请码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksForUpdates() {
        setting.findViewById(R.id.rl_update).performClick();
        // With the server's default version, the check ends in the string resource for no update.
        TestBackend.await(() -> setting.getString(R.string.update_no_update).equals(ShadowToast.getTextOfLatestToast()));

        // After setVersion changes what the server reports, the same click leads to a dialog with
        // a visible cancel button, and pressing back dismisses it.
        server.setVersion(99, 1);
        setting.findViewById(R.id.rl_update).performClick();
        TestBackend.await(() -> HomeActivityTest.shown(R.id.tv_dialog_title) != null);
        Dialog update = HomeActivityTest.shown(R.id.tv_dialog_title);
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_dialog_cancel).getVisibility());
        update.onBackPressed();
        assertFalse(update.isShowing());
    }

    @Test
    public void logsOut() throws Exception {
        setting.findViewById(R.id.tv_login_out).performClick();
        TestBackend.await(setting::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The default passed is 1, so the check fails if the key is missing instead of set to 0.
        assertEquals(0, PreferenceUtils.get(setting, "isLogin", 1));
        // The old token now gets code 401 from the backend, which shows the logout reached the
        // server and not just local storage.
        assertEquals(401, PlayerSession.call("api/user/index").get("code").getAsInt());
    }

    @Test
    public void opensAboutAndCancellation() {
        setting.findViewById(R.id.rl_about).performClick();
        assertEquals(MyAboutActivity.class.getName(), nextStarted());
        setting.findViewById(R.id.tv_cancellation).performClick();
        assertEquals(CancellationActivity.class.getName(), nextStarted());
    }
}
