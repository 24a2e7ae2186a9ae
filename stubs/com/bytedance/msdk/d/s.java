/* Stand-in for a GroMore internal value holder (msdk.d.s): b() is the value it was made with. */
package com.bytedance.msdk.d;

public class s {
    private final String value;

    public s(String value) {
        this.value = value;
    }

    public String b() {
        return value;
    }
}
