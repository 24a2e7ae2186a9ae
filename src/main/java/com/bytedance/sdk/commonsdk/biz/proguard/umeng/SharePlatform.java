/*
 * Pairs each supported platform with its app package and its Umeng SHARE_MEDIA value; of maps a
 * SHARE_MEDIA value back by scanning the constants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The platforms the app shares to and signs in with: their app's package and Umeng's name.
 */
public enum SharePlatform {

    WECHAT("com.tencent.mm", SHARE_MEDIA.WEIXIN),
    QQ("com.tencent.mobileqq", SHARE_MEDIA.QQ);

    private final String packageName;
    private final SHARE_MEDIA thirdParty;

    SharePlatform(String packageName, SHARE_MEDIA thirdParty) {
        this.packageName = packageName;
        this.thirdParty = thirdParty;
    }

    public String getPackageName() {
        return packageName;
    }

    public SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }

    static SharePlatform of(SHARE_MEDIA media) {
        for (SharePlatform platform : values()) {
            if (platform.thirdParty == media) {
                return platform;
            }
        }
        // Any media other than WEIXIN or QQ, null included, throws here. The share and auth
        // callbacks call this in their constructors, so they fail at construction for such media.
        throw new IllegalArgumentException(String.valueOf(media));
    }
}
