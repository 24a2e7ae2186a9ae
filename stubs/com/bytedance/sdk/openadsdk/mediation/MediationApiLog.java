/* Stand-in for GroMore's internal API logger (MediationApiLog). */
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String message) {
        Log.i("MediationApiLog", message);
    }
}
