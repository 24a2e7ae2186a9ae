package com.bytedance.sdk.commonsdk.biz.proguard.ne;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A file the app reaches through a content Uri; its own path is the named file in the cache.
 */
public final class ContentUriFile extends File {

    private final Uri contentUri;

    public ContentUriFile(Context context, Uri uri, String fileName) {
        super(context.getCacheDir(), fileName);
        contentUri = uri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
