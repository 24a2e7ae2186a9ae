package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The ad SDK's manager, which makes ad loaders.
 */
public final class CsjAdManager {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
