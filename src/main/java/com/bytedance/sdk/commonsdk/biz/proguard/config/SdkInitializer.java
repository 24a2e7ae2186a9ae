package com.bytedance.sdk.commonsdk.biz.proguard.config;

import android.app.Application;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.DjxHolder;

/**
 * Starts the SDKs that need the user's consent first: the short-drama SDK.
 */
public final class SdkInitializer {

    public static void init(Application application) {
        DjxHolder.INSTANCE.init(application, null);
    }
}
