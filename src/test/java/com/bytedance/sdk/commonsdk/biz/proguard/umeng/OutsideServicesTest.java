/*
 * Starts the ad SDK and UmengManager under Robolectric and checks start, share and sign-in results
 * through the events list, which JUnit's new instance per test makes fresh each time. Work the
 * SDKs post to the main looper runs only when the test idles it, so each set of checks follows an
 * idle. install registers an app package with Robolectric's package manager so a platform counts
 * as installed; one platform's app is left out to reach the error path.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.CsjHolder;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The ad SDK and Umeng start, share and third-party sign-in report back to their listeners. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Test
    public void adSdkAndUmengStart() {
        // The callback records success or failure with its message, so the assertion shows which
        // one came.
        CsjHolder.INSTANCE.init("test-site", application, new TTAdSdk.Callback() {
            @Override
            public void success() {
                events.add("ads started");
            }

            @Override
            public void fail(int code, String msg) {
                events.add("ads failed " + msg);
            }
        });
        UmengManager.init(application, false, "official");
        // Runs whatever the SDKs posted to the main looper, the start callback included.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ads started"), events);
        assertNotNull(UmengManager.getDeviceToken());
        // The push agent is expected to log the app's resource package under the PushAgent tag.
        assertTrue(ShadowLog.getLogsForTag("PushAgent").stream()
                .anyMatch(log -> log.msg.equals("resource package com.hjq.demo")));
    }

    @Test
    public void shareAndSignInReportToTheirListeners() {
        // Only this platform's app is made present, so sharing and sign-in through it can go
        // ahead.
        install("com.tencent.mm");
        UmengManager.preInit(application, false, "official");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UmengManager.share2(activity, SharePlatform.WECHAT, new ShareAction(activity).withMedia(new UMWeb("https://example.invalid/invite")),
                new UmengShare.ShareListener() {
                    @Override
                    public void onSuccess(SharePlatform platform) {
                        events.add("shared " + platform);
                    }

                    @Override
                    public void onError(SharePlatform platform, Throwable t) {
                        events.add("share error " + t.getMessage());
                    }

                    @Override
                    public void onCancel(SharePlatform platform) {
                        events.add("share cancelled");
                    }
                });
        UmengAuth.AuthListener login = new UmengAuth.AuthListener() {
            @Override
            public void onSucceed(SharePlatform platform, UmengLogin.LoginData data) {
                events.add(platform + " " + data.getName() + " " + data.getOpenId());
            }

            @Override
            public void onError(SharePlatform platform, Throwable t) {
                // Records whether the error is a NameNotFoundException, the error a platform
                // without its installed app gives.
                events.add(platform + " error " + (t instanceof PackageManager.NameNotFoundException));
            }
        };
        UmengManager.getUserInfo(activity, SharePlatform.WECHAT, login);
        UmengManager.getUserInfo(activity, SharePlatform.QQ, login);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("shared WECHAT"));
        assertTrue(events.contains("WECHAT 微信测试用户 wx_openid_test"));
        // The second platform's app was never installed, so its sign-in fails with
        // NameNotFoundException.
        assertTrue(events.contains("QQ error true"));
    }

    /**
     * Adds a package with a matching ApplicationInfo to Robolectric's package manager, so lookups
     * by that package name succeed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(application.getPackageManager()).installPackage(info);
    }
}
