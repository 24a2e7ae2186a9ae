/*
 * Writes debug messages under one log tag; a null message is logged as the text null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import android.util.Log;

/**
 * Debug log of the app.
 */
public final class Logger {

    private static final String TAG = "AppLog";

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
