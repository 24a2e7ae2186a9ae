package com.bytedance.sdk.commonsdk.biz.proguard.log;

import android.util.Log;

/**
 * Log of the push channels.
 */
public class PushLog {

    private static final String TAG = "PushLog";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
