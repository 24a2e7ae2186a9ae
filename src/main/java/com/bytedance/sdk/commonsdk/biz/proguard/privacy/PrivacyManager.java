package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.ActivityManager;

/**
 * What follows the user's answer to the privacy dialog.
 */
public final class PrivacyManager {

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    /** Refused: the app closes every screen. */
    public void exitApp() {
        ActivityManager.getInstance().finishAllActivities();
    }
}
