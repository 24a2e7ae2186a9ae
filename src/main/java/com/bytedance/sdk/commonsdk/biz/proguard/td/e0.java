package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ShareDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.UmengShare;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.e;
import com.umeng.socialize.media.UMWeb;

/**
 * Share sheet for the invite page, with a button that makes the poster.
 */
public final class e0 {

    public static class b extends ShareDialog.Builder {

        private e.b listener;

        public b(Activity activity) {
            super(activity);
            setMoreText("生成海报");
        }

        public b i0(UMWeb web) {
            setShareWeb(web);
            return this;
        }

        public b f0(e.b listener) {
            this.listener = listener;
            setShareListener(new UmengShare.ShareListener() {
                @Override
                public void onSuccess(SharePlatform platform) {
                    listener.f(platform);
                }

                @Override
                public void onError(SharePlatform platform, Throwable t) {
                    listener.a(platform, t);
                }

                @Override
                public void onCancel(SharePlatform platform) {
                    listener.d(platform);
                }
            });
            return this;
        }

        @Override
        protected void onMore() {
            if (listener != null) {
                listener.b();
            }
        }

        @Override
        protected void onBeforeShare() {
            if (listener != null) {
                listener.e();
            }
        }
    }
}
