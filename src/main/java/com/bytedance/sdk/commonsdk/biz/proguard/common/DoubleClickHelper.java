package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.os.SystemClock;

/**
 * Tells a second press within 1.5 seconds of the first.
 */
public final class DoubleClickHelper {

    private static final long INTERVAL = 1500;
    /**
     * Static, so presses anywhere in the app share one timestamp.
     */
    private static long lastClickTime;

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = now - lastClickTime < INTERVAL;
        // Clearing the timestamp after a hit makes a third quick press start a new pair instead of
        // counting as another double.
        lastClickTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
