/* Stand-in for a Baidu ad SDK internal registry (mobads.sdk.internal.c): a(name).a() gives back the
 * name it was asked for. */
package com.baidu.mobads.sdk.internal;

public final class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c a() {
        return INSTANCE;
    }

    public Entry a(String name) {
        return new Entry(name);
    }

    public static final class Entry {
        private final String name;

        Entry(String name) {
            this.name = name;
        }

        public Object a() {
            return name;
        }
    }
}
