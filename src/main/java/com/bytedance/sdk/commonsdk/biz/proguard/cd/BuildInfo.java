/*
 * Holds build settings as compile-time constants: debug and logging are off, and the build type is
 * release.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cd;

public final class BuildInfo {
    /**
     * Constant boolean and String fields like these are inlined into callers at compile time, so
     * changing a value requires recompiling the code that reads it.
     */
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.example.app";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "example";

    public static final int VERSION_CODE = 31;

    public static final String VERSION_NAME = "2.2.5";

    public static final String BUILD_HASH = "d870b375ec";

    public static final String BASE_URL = "https://api.example/";

    public static final boolean LOG_ENABLED = false;
}
