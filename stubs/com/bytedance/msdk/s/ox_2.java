/* Stand-in for a GroMore internal initialiser (msdk.s.ox_2): logs what it was handed. */
package com.bytedance.msdk.s;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class ox_2 {
    private ox_2() {
    }

    public static void dq(Context context, p callback, HashMap<String, Object> params) {
        Log.d("GroMore", "init for " + (context == null ? null : context.getPackageName()) + " " + params);
    }
}
