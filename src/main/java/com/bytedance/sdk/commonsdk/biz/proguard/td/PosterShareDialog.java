package com.bytedance.sdk.commonsdk.biz.proguard.td;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;

/**
 * Share sheet for the poster image, with a button that saves the poster.
 */
public final class PosterShareDialog {

    public static final class Builder extends InviteShareDialog.Builder {

        public Builder(Activity activity) {
            super(activity);
            setMoreText("保存海报");
        }

        public Builder withImage(UMImage image) {
            setShareImage(image);
            return this;
        }
    }
}
