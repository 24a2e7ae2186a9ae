/* Stand-in for Umeng share's platform keys (PlatformConfig): a platform without its keys cannot share
 * or sign in. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class PlatformConfig {
    private static String weixinAppId;
    private static String qqAppId;
    private static String wxFileProvider;
    private static String qqFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        // The secret is dropped here; Umeng keeps it with the app id.
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return weixinAppId != null;
            default:
                return qqAppId != null;
        }
    }
}
