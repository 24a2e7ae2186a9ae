/* Stand-in for GroMore's internal logger (msdk.dq.s.ox). */
package com.bytedance.msdk.dq.s;

import android.util.Log;

public final class ox {
    private ox() {
    }

    public static void dq(String tag, String message) {
        Log.d(tag, message);
    }

    public static void p(String tag, String message) {
        Log.i(tag, message);
    }
}
