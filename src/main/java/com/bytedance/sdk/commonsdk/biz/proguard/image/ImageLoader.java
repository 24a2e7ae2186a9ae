/*
 * Hands out Glide's request manager for a context, so callers chain load and into from there.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images into views, through Glide.
 */
public final class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
