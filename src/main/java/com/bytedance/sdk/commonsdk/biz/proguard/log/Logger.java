package com.bytedance.sdk.commonsdk.biz.proguard.log;

import android.util.Log;

/**
 * Log of the SDK bridge helpers.
 */
public final class Logger {

    public static void log(String message) {
        Log.i("SdkLog", message);
    }
}
