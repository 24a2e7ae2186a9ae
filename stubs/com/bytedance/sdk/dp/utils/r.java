/* Stand-in for a Pangrowth content SDK internal (dp.utils.r): c() is the memory the process holds,
 * in bytes. */
package com.bytedance.sdk.dp.utils;

public final class r {
    private static final r INSTANCE = new r();

    private r() {
    }

    public static r a() {
        return INSTANCE;
    }

    public long c() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
