/* Stand-in for the video cache module's logger (vcloud.cacheModule.utils.CmLog). */
package com.bytedance.vcloud.cacheModule.utils;

import android.util.Log;

public final class CmLog {
    private CmLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
