/* Stand-in for Umeng's common SDK set-up (UMConfigure): keeps the app key and channel and logs. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String appChannel) {
        appKey = key;
        channel = appChannel;
        Log.i(TAG, "preInit appKey=" + key + ", channel=" + appChannel);
    }

    public static void init(Context context, String key, String appChannel, int deviceType, String pushSecret) {
        appKey = key;
        channel = appChannel;
        Log.i(TAG, "init appKey=" + key + ", channel=" + appChannel + ", deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        // Only stored; nothing here reads it, whereas Umeng turns its own debug logging on or off.
        logEnabled = enabled;
    }
}
