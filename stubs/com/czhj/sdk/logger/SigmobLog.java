/* Stand-in for the Sigmob SDK's logger (czhj.sdk.logger.SigmobLog). */
package com.czhj.sdk.logger;

import android.util.Log;

public final class SigmobLog {
    private SigmobLog() {
    }

    public static void i(String message) {
        Log.i("Sigmob", message);
    }
}
