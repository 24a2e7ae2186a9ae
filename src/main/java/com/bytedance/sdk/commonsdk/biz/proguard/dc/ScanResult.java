package com.bytedance.sdk.commonsdk.biz.proguard.dc;

/**
 * A scan's answer: the code's text, or null when nothing was scanned.
 */
public final class ScanResult {

    private final String contents;

    ScanResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
