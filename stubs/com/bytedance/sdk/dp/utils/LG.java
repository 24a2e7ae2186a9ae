/* Stand-in for the Pangrowth content SDK's logger (dp.utils.LG). */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {
    private LG() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
