/* Stand-in for a Pangrowth content SDK internal key/value pair (dp.proguard.az.r). */
package com.bytedance.sdk.dp.proguard.az;

public final class r {
    private final String key;
    private final String value;

    private r(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static r a(String key, String value) {
        return new r(key, value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
