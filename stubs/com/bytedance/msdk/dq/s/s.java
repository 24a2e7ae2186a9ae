/* Stand-in for a GroMore internal text helper (msdk.dq.s.s): the text as given. */
package com.bytedance.msdk.dq.s;

public final class s {
    private s() {
    }

    public static String dq(String text) {
        return text;
    }
}
