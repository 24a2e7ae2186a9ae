package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.util.Log;

/**
 * Tagged debug log.
 */
public final class r {

    public static final r a = new r();

    public void b(String tag, String message) {
        Log.d(tag, message);
    }
}
