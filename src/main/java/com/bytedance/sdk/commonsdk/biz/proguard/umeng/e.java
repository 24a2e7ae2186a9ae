package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

/**
 * Holder of the share sheets' listener.
 */
public final class e {

    public interface b {

        /** The sheet's own extra button. */
        void b();

        /** Called before a share starts, to hand the sheet what it shares. */
        default void e() {
        }

        /** The user cancelled the share. */
        void d(SharePlatform platform);

        /** The share succeeded. */
        void f(SharePlatform platform);

        /** The share failed. */
        void a(SharePlatform platform, Throwable t);
    }
}
