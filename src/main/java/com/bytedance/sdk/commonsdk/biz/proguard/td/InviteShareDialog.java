/*
 * A share sheet for a web link, built on ShareDialog, whose extra button is labelled for making a
 * poster. setListener wraps one ShareSheet.Listener in the UmengShare callback, so share results
 * go to that listener. The stored field lets onMore and onBeforeShare, which ShareDialog calls,
 * reach the same listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ShareDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengShare;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.ShareSheet;
import com.umeng.socialize.media.UMWeb;

/**
 * Share sheet for the invite page, with a button that makes the poster.
 */
public final class InviteShareDialog {

    public static class Builder extends ShareDialog.Builder {

        private ShareSheet.Listener listener;

        public Builder(Activity activity) {
            super(activity);
            setMoreText("生成海报");
        }

        public Builder withWeb(UMWeb web) {
            setShareWeb(web);
            return this;
        }

        public Builder setListener(ShareSheet.Listener listener) {
            this.listener = listener;
            // The adapter captures the parameter rather than the field, so each setListener call
            // installs a new adapter instead of redirecting an old one.
            setShareListener(new UmengShare.ShareListener() {
                @Override
                public void onSuccess(SharePlatform platform) {
                    listener.onSuccess(platform);
                }

                @Override
                public void onError(SharePlatform platform, Throwable t) {
                    listener.onError(platform, t);
                }

                @Override
                public void onCancel(SharePlatform platform) {
                    listener.onCancel(platform);
                }
            });
            return this;
        }

        @Override
        protected void onMore() {
            // When no listener is set, the more button and the before-share hook do nothing here.
            if (listener != null) {
                listener.onMore();
            }
        }

        @Override
        protected void onBeforeShare() {
            if (listener != null) {
                listener.onBeforeShare();
            }
        }
    }
}
