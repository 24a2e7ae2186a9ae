package com.bytedance.sdk.commonsdk.biz.proguard.config;

import com.bytedance.sdk.commonsdk.biz.proguard.cd.BuildInfo;

/**
 * The app's settings.
 */
public final class AppConfig {

    public static boolean isDebug() {
        return BuildInfo.DEBUG;
    }

    public static int getVersionCode() {
        return BuildInfo.VERSION_CODE;
    }

    public static String getBuglyId() {
        return "YOUR_BUGLY_APP_ID";
    }

    /** The backend's address, without a trailing slash: System property app.host. */
    public static String getHostUrl() {
        return System.getProperty("app.host", "http://127.0.0.1:8080");
    }
}
