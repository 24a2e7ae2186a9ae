/* Stand-in for a GroMore internal stack reader (msdk.ia.r): the class (dq) or method (d) of the frame
 * that called the method which took the trace (the trace's third frame), or "" without one. */
package com.bytedance.msdk.ia;

public final class r {
    private static final int CALLER = 2;

    private r() {
    }

    public static String dq(StackTraceElement[] trace) {
        return trace.length > CALLER ? trace[CALLER].getClassName() : "";
    }

    public static String d(StackTraceElement[] trace) {
        return trace.length > CALLER ? trace[CALLER].getMethodName() : "";
    }
}
