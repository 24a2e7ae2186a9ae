/* Stand-in for a GroMore internal stack check (msdk.ia.fw): whether the trace passes through GroMore
 * (dq) or through the Pangle ad SDK (d). */
package com.bytedance.msdk.ia;

public final class fw {
    private fw() {
    }

    public static boolean dq(StackTraceElement[] trace) {
        return passesThrough(trace, "com.bytedance.msdk.");
    }

    public static boolean d(StackTraceElement[] trace) {
        return passesThrough(trace, "com.bytedance.sdk.openadsdk.");
    }

    private static boolean passesThrough(StackTraceElement[] trace, String packagePrefix) {
        for (StackTraceElement element : trace) {
            if (element.getClassName().startsWith(packagePrefix)) {
                return true;
            }
        }
        return false;
    }
}
