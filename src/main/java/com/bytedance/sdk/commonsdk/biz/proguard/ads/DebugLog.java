/*
 * One shared instance passes each message to Logcat at debug level, under the caller's tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.util.Log;

/**
 * Tagged debug log.
 */
public final class DebugLog {

    public static final DebugLog INSTANCE = new DebugLog();

    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
