/*
 * Adapts Umeng's share callback to ShareListener. The platform is resolved once, at construction,
 * so unsupported media throw there. Each forwarded callback reports that platform rather than the
 * media argument. Umeng's onResult becomes onSuccess, errors and cancels pass through, and onStart
 * is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share results, told in the app's platform names.
 */
public final class UmengShare {

    public interface ShareListener {

        void onSuccess(SharePlatform platform);

        void onError(SharePlatform platform, Throwable t);

        void onCancel(SharePlatform platform);
    }

    /** Turns Umeng's share result into the listener's. */
    public static final class ShareCallback implements UMShareListener {

        private final SharePlatform platform;
        private final ShareListener listener;

        public ShareCallback(SHARE_MEDIA media, ShareListener listener) {
            this.platform = SharePlatform.of(media);
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // Each forward is skipped when no listener was given.
            if (listener != null) {
                listener.onSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            if (listener != null) {
                listener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            // Unlike the sign-in adapter, a cancel is reported here.
            if (listener != null) {
                listener.onCancel(platform);
            }
        }
    }
}
