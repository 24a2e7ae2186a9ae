/*
 * Constants describing a release build, version 1.4.1 with code 14. As compile-time constants they
 * are inlined into any code that reads them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lg;

public final class MarqueeInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sunfusheng.marqueeview";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.4.1";
}
