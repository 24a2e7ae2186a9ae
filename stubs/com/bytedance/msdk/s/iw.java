/* Stand-in for a GroMore internal dispatcher (msdk.s.iw): logs what it was handed and records it in
 * the map. */
package com.bytedance.msdk.s;

import android.util.Log;

import com.bytedance.msdk.api.dq.d;
import com.bytedance.msdk.core.no.no;

import java.util.HashMap;

public final class iw {
    private iw() {
    }

    public static void dq(p style, d param, no slot, com.bytedance.msdk.d.s window, HashMap<String, Object> map) {
        map.put("style", style);
        map.put("param", param);
        map.put("slot", slot);
        map.put("window", window);
        Log.d("GroMore", "dispatch " + map);
    }
}
