package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

/**
 * Holder of the share sheets' listener.
 */
public final class ShareSheet {

    public interface Listener {

        /** The sheet's own extra button. */
        void onMore();

        /** Called before a share starts, to hand the sheet what it shares. */
        default void onBeforeShare() {
        }

        /** The user cancelled the share. */
        void onCancel(SharePlatform platform);

        /** The share succeeded. */
        void onSuccess(SharePlatform platform);

        /** The share failed. */
        void onError(SharePlatform platform, Throwable t);
    }
}
