package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;

/**
 * Share sheet for the poster image, with a button that saves the poster.
 */
public final class n {

    public static final class b extends e0.b {

        public b(Activity activity) {
            super(activity);
            setMoreText("保存海报");
        }

        public b h0(UMImage image) {
            setShareImage(image);
            return this;
        }
    }
}
