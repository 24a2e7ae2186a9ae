package com.bytedance.sdk.commonsdk.biz.proguard.ld;

/**
 * WeChat Pay's result, posted on the EventBus: type 1 paid, 2 cancelled, 3 failed.
 */
public final class f {

    private final int type;

    public f(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
