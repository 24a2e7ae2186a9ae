package com.bytedance.sdk.commonsdk.biz.proguard.dc;

/**
 * A scan's answer: the code's text, or null when nothing was scanned.
 */
public final class b {

    private final String contents;

    b(String contents) {
        this.contents = contents;
    }

    public String b() {
        return contents;
    }
}
