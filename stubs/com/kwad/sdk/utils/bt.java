/* Stand-in for the Kuaishou ad SDK's thread helper (kwad.sdk.utils.bt): runs on the main thread, at
 * once when already there. */
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class bt {
    private bt() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
