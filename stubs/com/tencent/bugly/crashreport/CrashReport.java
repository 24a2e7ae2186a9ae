/* Stand-in for Bugly crash reporting (CrashReport): sends nothing, logs the set-up. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "initCrashReport appId=" + appId + ", debug=" + debug);
    }
}
