/*
 * Adapts Umeng's sign-in callback to AuthListener. The platform is resolved once, at construction,
 * so unsupported media throw there. Each forwarded callback reports that platform, whatever media
 * Umeng passes. Success wraps Umeng's map in LoginData and errors pass through. Start and cancel
 * are ignored, so a cancelled sign-in reports nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.umeng;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in results, told in the app's platform names.
 */
public final class UmengAuth {

    public interface AuthListener {

        /** Signed in: the platform's account data. */
        void onSucceed(SharePlatform platform, UmengLogin.LoginData data);

        void onError(SharePlatform platform, Throwable t);
    }

    /** Turns Umeng's sign-in result into the listener's. */
    public static final class AuthCallback implements UMAuthListener {

        private final SharePlatform platform;
        private final AuthListener listener;

        public AuthCallback(SHARE_MEDIA media, AuthListener listener) {
            this.platform = SharePlatform.of(media);
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            // With a null listener, every callback does nothing.
            if (listener != null) {
                // The map is handed to LoginData unchanged; LoginData's getters read keys such as
                // uid and accessToken from it.
                listener.onSucceed(platform, new UmengLogin.LoginData(data));
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable t) {
            if (listener != null) {
                listener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
        }
    }
}
